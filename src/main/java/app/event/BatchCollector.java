package app.event;

import aegis.AegisConfig;
import aegis.CustomEventConfig;
import aegis.Processor;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.collections.CollectionsKt;

/**
 * Processor that holds events across calls and hands them on in batches instead of one call at a
 * time.
 */
public final class BatchCollector implements Processor {
    public final CustomEventConfig config;
    public final CopyOnWriteArrayList pending;

    public BatchCollector(AegisConfig aegisConfig) {
        this.pending = new CopyOnWriteArrayList();
        this.config = aegisConfig.customEventConfig;
    }

    @Override
    public synchronized List process(List request) {
        // Unless the strategy is 1, events are held back and released once at least five have gathered
        if (!request.isEmpty() && this.config.uploadStrategy.uploadStrategy != 1) {
            this.pending.addAll(request);
            // With four events held and two arriving, all six go out together; the held list is
            // copied before it is cleared.
            if (this.pending.size() >= 5) {
                List batch = CollectionsKt.toList(this.pending);
                this.pending.clear();
                return batch;
            }

            // Below five, the caller gets an empty list instead of the incoming events.
            return Collections.emptyList();
        }

        return request;
    }
}
