package app.logupload;

import aegis.AegisConfig;
import aegis.AegisUploadStrategy;
import aegis.Processor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import whitelist.WhitelistStateMachine;
import whitelist.WhitelistStatus;

/**
 * First in the chain: asks the collector for the whitelist once. Lines of a whiteOnly level wait
 * until the whitelist has answered; then they go out if this aid is in the whitelist (the first
 * line after the answer takes the held ones along) and are dropped if not.
 */
public final class WhitelistInterceptor implements Processor {
    public final AegisConfig config;
    public final WhitelistStateMachine whitelist = new WhitelistStateMachine();
    public final CopyOnWriteArrayList held = new CopyOnWriteArrayList();

    public WhitelistInterceptor(AegisConfig config) {
        this.config = config;
    }

    @Override
    public List process(List list) {
        this.whitelist.request(this.config);
        WhitelistStatus status = this.whitelist.status;
        boolean answered = status == WhitelistStatus.IN || status == WhitelistStatus.OUT;
        List out = new ArrayList();
        if (answered && !this.held.isEmpty()) {
            List released = new ArrayList(this.held);
            this.held.removeAll(released);
            if (status == WhitelistStatus.IN) {
                out.addAll(released);
            }
        }
        for (Object item : list) {
            AegisUploadStrategy strategy = ((UploadLogRequest) item).strategyIn(this.config.logConfig);
            if (!answered && strategy != null && strategy.whiteOnly) {
                this.held.add(item);
            } else if (status == WhitelistStatus.IN || strategy == null || !strategy.whiteOnly) {
                out.add(item);
            }
        }
        return out;
    }
}
