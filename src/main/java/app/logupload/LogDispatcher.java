package app.logupload;

import aegis.AegisConfig;
import aegis.Processor;

import chain.Processors;

import java.util.List;

import logging.Logcat;

/**
 * With a Logcat, prints the lines its options select and passes them on; with an AegisConfig
 * (the end of the chain), hands them to the processors Aegis.init registered.
 */
public final class LogDispatcher implements Processor {
    public final Logcat logcat;

    public LogDispatcher(Logcat logcat) {
        this.logcat = logcat;
    }

    public LogDispatcher(AegisConfig config) {
        this.logcat = null;
    }

    @Override
    public List process(List list) {
        if (this.logcat == null) {
            return list.isEmpty() ? list : Processors.run(list);
        }
        for (Object item : list) {
            UploadLogRequest request = (UploadLogRequest) item;
            this.logcat.print(request.level, request.tag, request.msg);
        }
        return list;
    }
}
