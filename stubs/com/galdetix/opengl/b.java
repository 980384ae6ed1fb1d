// Stand-in for the host's fixed-pipeline GL (com.galdetix.opengl.b): push and pop of the model-view matrix; the GL state
// (capabilities, blend, colour, line width, texture, vertex pointer) is kept and each drawArrays recorded in draws.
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

    /** One drawArrays: mode, colour, texture, vertex coordinates read from the pointer, line width, and whether blending was on. */
    public static final class Draw {
        public final int mode;
        public final float[] colour;
        public final int texture;
        public final float[] vertices;
        public final float lineWidth;
        public final boolean blend;

        Draw(int mode, float[] colour, int texture, float[] vertices, float lineWidth, boolean blend) {
            this.mode = mode;
            this.colour = colour;
            this.texture = texture;
            this.vertices = vertices;
            this.lineWidth = lineWidth;
            this.blend = blend;
        }
    }

    public static final java.util.List<Draw> draws = new java.util.ArrayList<>();
    public static final java.util.Set<Integer> enabled = new java.util.HashSet<>();
    private static final float[] colour = {1, 1, 1, 1};
    private static float lineWidth = 1;
    private static int texture;
    private static int vertexSize;
    private static java.nio.Buffer vertexPointer;

    /** glEnable. */
    public static void s(int capability) {
        enabled.add(capability);
    }

    /** glDisable. */
    public static void q(int capability) {
        enabled.remove(capability);
    }

    /** glBlendFunc. */
    public static void h(int source, int destination) {
    }

    /** glColor4f. */
    public static void b(float red, float green, float blue, float alpha) {
        colour[0] = red;
        colour[1] = green;
        colour[2] = blue;
        colour[3] = alpha;
    }

    /** glLineWidth. */
    public static void a(float width) {
        lineWidth = width;
    }

    /** glEnableClientState. */
    public static void c(int array) {
    }

    /** glDisableClientState. */
    public static void d(int array) {
    }

    /** glBindTexture. */
    public static void bindTexture(int id) {
        texture = id;
    }

    /** glVertexPointer (floats, packed). */
    public static void a(int size, int type, int stride, java.nio.Buffer pointer) {
        vertexSize = size;
        vertexPointer = pointer;
    }

    /** glDrawArrays. */
    public static void a(int mode, int first, int count) {
        java.nio.FloatBuffer floats = vertexPointer instanceof java.nio.ByteBuffer
                ? ((java.nio.ByteBuffer) vertexPointer).asFloatBuffer() : (java.nio.FloatBuffer) vertexPointer;
        float[] vertices = new float[count * vertexSize];
        for (int i = 0; i < vertices.length; i++) vertices[i] = floats.get(first * vertexSize + i);
        draws.add(new Draw(mode, colour.clone(), texture, vertices, lineWidth, enabled.contains(android.opengl.GLES20.GL_BLEND)));
    }

    /** glTranslatef: the last translation. */
    public static final float[] translation = new float[3];

    public static void a(float x, float y, float z) {
        translation[0] = x;
        translation[1] = y;
        translation[2] = z;
    }
}
