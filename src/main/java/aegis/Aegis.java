/*
 * Aegis keeps the process-wide state of a logging and event reporting client in static fields: the
 * default log and custom-event upload strategies are built in the static initializer, while the
 * AegisConfig and the Dispatcher are created only by init. init must run before log or
 * logWithLevel, because both call checkInit and then pass an UploadLogRequest carrying tag,
 * message and level through the dispatcher's request chain. init also registers a BatchCollector
 * and an EventReporter with Processors, both built on the same config object that the dispatcher
 * receives.
 */
package aegis;

import android.util.Log;

import app.event.BatchCollector;
import app.event.Dispatcher;
import app.event.EventReporter;
import app.logupload.UploadLogRequest;
import chain.Processors;
import checks.NullChecks;
import logging.Logcat;

public abstract class Aegis {
    /**
     * AegisConfig reads this shared instance in its equals and toString, so there is one upload
     * config for the whole process.
     */
    public static final UploadConfig uploadConfig = new UploadConfig();
    /**
     * This stays null until init runs, and each later init call replaces it.
     */
    public static AegisConfig config;
    public static Dispatcher uploadLogChain;
    public static final LogConfig logConfig;
    public static final CustomEventConfig customEventConfig;
    public static final Logcat defaultOptions;
    /**
     * init sets this flag, and checkInit reads it before any log call is allowed.
     */
    public static boolean initialized;

    public static void checkInit() {
        if (initialized) {
            return;
        }
        // sneakyThrow lets a checked Exception escape from a method without a throws clause; the
        // RuntimeException return type exists only so the call can stand after throw.
        throw Aegis.<RuntimeException>sneakyThrow(new Exception("please call init first"));
    }

    public static final void log(String tag, String msg) {
        NullChecks.requireParameter(tag, "tag");
        NullChecks.requireParameter(msg, "msg");
        checkInit();
        Dispatcher chain = uploadLogChain;
        if (chain != null) {
            // log always sends at level 4, while logWithLevel lets the caller choose the level.
            chain.runRequestChain(new UploadLogRequest(tag, msg, 4));
        } else {
            NullChecks.throwUninitialized("uploadLogChain");
            throw null;
        }
    }

    public static void logWithLevel(int level, String msg) {
        NullChecks.requireParameter(msg, "msg");
        checkInit();
        Dispatcher chain = uploadLogChain;
        if (chain != null) {
            // The tag is fixed to "aegis", so only the level and the message come from the caller.
            chain.runRequestChain(new UploadLogRequest("aegis", msg, level));
        } else {
            NullChecks.throwUninitialized("uploadLogChain");
            throw null;
        }
    }

    public static final void init(AegisUserConfig userConfig) {
        initialized = true;
        // The session id is the init time in milliseconds written as a decimal string, so a clock
        // reading of 12345 gives "12345".
        String sessionId = String.valueOf(System.currentTimeMillis());
        config = new AegisConfig(sessionId, userConfig, logConfig, customEventConfig);
        // The dispatcher and the processors below share one AegisConfig and the same
        // defaultOptions.
        uploadLogChain = new Dispatcher(config, defaultOptions);
        AegisConfig aegisConfig = config;
        if (aegisConfig != null) {
            Processors.register(new Processor[]{new BatchCollector(aegisConfig), new EventReporter(aegisConfig, defaultOptions)});
            Log.d("aegis", "init done");
        } else {
            NullChecks.throwUninitialized("aegisConfig");
            throw null;
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown unchanged
        // whatever T is.
        throw (T) thrown;
    }

    static {
        // The arguments follow the LogConfig order debug, info, error, fatal: debug gets strategy
        // code 0 and the other three get 2, all with whiteOnly set.
        logConfig = new LogConfig(
                new AegisUploadStrategy(0, true),
                new AegisUploadStrategy(2, true),
                new AegisUploadStrategy(2, true),
                new AegisUploadStrategy(2, true)
        );
        // Custom events use strategy code 2 with whiteOnly off, unlike the log levels.
        customEventConfig = new CustomEventConfig(new AegisUploadStrategy(2, false));
        defaultOptions = Defaults.defaults;
    }
}
