// Stand-in for the host's GL matrix stack (com.galdetix.opengl.b): push and pop of the model-view matrix.
package com.galdetix.opengl;

public final class b {
    private static int depth;

    private b() {
    }

    /** Pushes the matrix. */
    public static void a() {
        depth++;
    }

    /** Pops the matrix. */
    public static void b() {
        depth--;
    }
}
