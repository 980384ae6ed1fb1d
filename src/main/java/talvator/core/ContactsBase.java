package talvator.core;

import atak.core.us;

import com.galdetix.comms.p;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the server clients: the logger, a background executor and an HTTP client per server.
 */
public abstract class ContactsBase {

    protected final Logger2 logger;

    private ExecutorService executor;

    protected ContactsBase(Logger2 logger) {
        this.logger = logger;
    }

    protected ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    protected us getHttpClient(p server) {
        return new us(server.a(false));
    }
}
