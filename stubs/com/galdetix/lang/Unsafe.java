// Stand-in for the host's direct-buffer helper (com.galdetix.lang.Unsafe): allocates and frees direct buffers.
package com.galdetix.lang;

import java.nio.ByteBuffer;

public final class Unsafe {
    private Unsafe() {
    }

    public static ByteBuffer a(int capacity) {
        return ByteBuffer.allocateDirect(capacity);
    }

    /** Frees the buffer; the garbage collector does it here. */
    public static void a(ByteBuffer buffer) {
    }
}
