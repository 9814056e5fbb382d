package aegis;

import options.UploadOptions;

public abstract class Defaults {
   /**
    * One shared instance goes through Aegis.defaultOptions to every Dispatcher and EventReporter.
    */
   public static final UploadOptions defaults = new UploadOptions(9);
}
