// Stand-in for the host's icon (com.galdetix.coremap.maps.assets.Icon): anchor, size and image uris by state, made by a builder.
package com.galdetix.coremap.maps.assets;

import java.util.HashMap;
import java.util.Map;

public class Icon {
    private final int anchorX, anchorY, width, height;
    private final Map<Integer, String> uris;

    private Icon(Builder b) {
        anchorX = b.anchorX;
        anchorY = b.anchorY;
        width = b.width;
        height = b.height;
        uris = new HashMap<>(b.uris);
    }

    public int getAnchorX() {
        return anchorX;
    }

    public int getAnchorY() {
        return anchorY;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getImageUri(int state) {
        return uris.get(state);
    }

    public static class Builder {
        private int anchorX, anchorY, width, height;
        private final Map<Integer, String> uris = new HashMap<>();

        public Builder setAnchor(int x, int y) {
            anchorX = x;
            anchorY = y;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setImageUri(int state, String uri) {
            uris.put(state, uri);
            return this;
        }

        public Icon build() {
            return new Icon(this);
        }
    }
}
