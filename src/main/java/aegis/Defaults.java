/*
 * Holds the single shared Logcat instance that Aegis uses as defaultOptions.
 */
package aegis;

import logging.Logcat;

public abstract class Defaults {
   public static final Logcat defaults = new Logcat(9);
}
