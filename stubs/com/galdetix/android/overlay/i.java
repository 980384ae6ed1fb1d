// Stand-in for the host's overlay-manager entry (com.galdetix.android.overlay.i): name, icon, visibility and the toggle listener.
package com.galdetix.android.overlay;

public class i {
    /** Toggle callback. */
    public interface d {
        void a(i overlay);
    }

    private final String name;
    private boolean visible;
    private String iconUri;
    private d listener;

    public i(String name) {
        this.name = name;
    }

    public String d() {
        return name;
    }

    public void a(boolean visible) {
        this.visible = visible;
    }

    public void a(String iconUri) {
        this.iconUri = iconUri;
    }

    public void a(d listener) {
        this.listener = listener;
    }

    public boolean isVisible() {
        return visible;
    }

    /** The user taps the overlay's checkbox in the overlay manager. */
    public void toggle() {
        visible = !visible;
        if (listener != null) listener.a(this);
    }
}
