// Stand-in for an androidx direct executor (obfuscated w0.c_2, not served by a registry): only the members this app calls.
package w0;

import java.util.concurrent.Executor;

// Runs each task at once on the calling thread.
public final class DirectExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
