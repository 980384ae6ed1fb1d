// Stand-in for the host's toolbar tool entry (atak.core.od): its reference, position and icon.
package atak.core;

import android.graphics.drawable.Drawable;

public class od {
    private final String reference;
    private Integer position;
    private Drawable icon;

    public od(String reference, Integer position) {
        this.reference = reference;
        this.position = position;
    }

    public String a() {
        return reference;
    }

    public Integer e() {
        return position;
    }

    public void a(Integer position) {
        this.position = position;
    }

    public void b(Drawable icon) {
        this.icon = icon;
    }
}
