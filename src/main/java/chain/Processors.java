package chain;

import aegis.Processor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The processors Aegis.init registers; the end of the log chain hands its output to them in order.
 */
public abstract class Processors {
    public static volatile List<Processor> registered = Collections.emptyList();

    // A later init replaces the chain, so events are not sent twice.
    public static void register(Processor[] processors) {
        registered = Arrays.asList(processors);
    }

    public static List run(List events) {
        for (Processor processor : registered) {
            events = processor.process(events);
        }
        return events;
    }
}
