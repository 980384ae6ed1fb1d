// Stand-in for the host's map event (com.galdetix.android.maps.ai) and its builder.
package com.galdetix.android.maps;

public class ai {
    private final String type;
    private final am item;
    private android.graphics.PointF point;

    ai(String type, am item) {
        this.type = type;
        this.item = item;
    }

    /** The screen point of the event. */
    public android.graphics.PointF getPointF() {
        return point;
    }

    public String a() {
        return type;
    }

    public am b() {
        return item;
    }

    public static class a {
        private final String type;
        private am item;

        public a(String type) {
            this.type = type;
        }

        public a a(am item) {
            this.item = item;
            return this;
        }

        private android.graphics.PointF point;

        public a a(android.graphics.PointF point) {
            this.point = point;
            return this;
        }

        public ai a() {
            ai event = new ai(type, item);
            event.point = point;
            return event;
        }
    }

    /** The screen point of the event. */
    public android.graphics.PointF d() {
        return point;
    }
}
