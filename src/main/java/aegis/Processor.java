/*
 * Defines a single-method stage that maps a raw List to a List; BatchCollector and EventReporter
 * are registered as such stages.
 */
package aegis;

import java.util.List;

public interface Processor {
    List process(List list);
}
