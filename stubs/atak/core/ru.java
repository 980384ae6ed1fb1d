// Stand-in for the host's tile-capture task (atak.core.ru): execute runs the capture on the calling thread and hands the
// capture, its parameters and the written file to the callback, unless cancelled.
package atak.core;

import java.io.File;
import java.io.IOException;

public class ru {
    public interface a {
        void a(rn capture, rt params, File file);
    }

    public interface b {
        void a(int progress, int total);
    }

    private final rn capture;
    private final rt params;
    private final a callback;
    private b listener;
    private boolean cancelled;

    public ru(rn capture, rt params, a callback) {
        this.capture = capture;
        this.params = params;
        this.callback = callback;
    }

    public void a(b listener) {
        this.listener = listener;
    }

    public ru execute(rp... input) {
        File file;
        try {
            file = capture.a(params);
        } catch (IOException e) {
            file = null;
        }
        if (listener != null) listener.a(1, 1);
        if (!cancelled) callback.a(capture, params, file);
        return this;
    }

    public boolean cancel(boolean mayInterrupt) {
        cancelled = true;
        return true;
    }
}
