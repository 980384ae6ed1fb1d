// Stand-in for the host's GL texture (com.galdetix.opengl.f): an id and a power-of-two size holding the image loaded into it.
package com.galdetix.opengl;

import java.nio.ByteBuffer;

public class f {
    private static int nextId = 1;
    private final int id = nextId++;
    private final int width, height;
    private ByteBuffer data;

    public f(int width, int height, int format, int type) {
        this.width = Integer.highestOneBit(Math.max(1, width - 1)) << 1;
        this.height = Integer.highestOneBit(Math.max(1, height - 1)) << 1;
    }

    public int a() {
        return id;
    }

    public int b() {
        return width;
    }

    public int c() {
        return height;
    }

    /** Loads the image at the offset. */
    public void a(ByteBuffer data, int x, int y, int width, int height) {
        this.data = data;
    }

    /** Releases the texture. */
    public void i() {
        data = null;
    }
}
