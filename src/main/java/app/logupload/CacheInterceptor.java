package app.logupload;

import aegis.AegisConfig;
import aegis.AegisUploadStrategy;
import aegis.Processor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Lines of a level with strategy 0 are cached and go out along with the next line of another
 * level; all other lines pass at once.
 */
public final class CacheInterceptor implements Processor {
    public final AegisConfig config;
    public final CopyOnWriteArrayList cached = new CopyOnWriteArrayList();

    public CacheInterceptor(AegisConfig config) {
        this.config = config;
    }

    @Override
    public List process(List list) {
        List out = new ArrayList();
        for (Object item : list) {
            AegisUploadStrategy strategy = ((UploadLogRequest) item).strategyIn(this.config.logConfig);
            if (strategy != null && strategy.uploadStrategy == 0) {
                this.cached.add(item);
            } else {
                out.add(item);
            }
        }
        if (out.isEmpty() || this.cached.isEmpty()) {
            return out;
        }
        List merged = new ArrayList(this.cached);
        this.cached.removeAll(merged);
        merged.addAll(out);
        return merged;
    }
}
