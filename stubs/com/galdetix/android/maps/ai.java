// Stand-in for the host's map event (com.galdetix.android.maps.ai) and its builder.
package com.galdetix.android.maps;

public class ai {
    private final String type;
    private final am item;

    ai(String type, am item) {
        this.type = type;
        this.item = item;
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

        public ai a() {
            return new ai(type, item);
        }
    }
}
