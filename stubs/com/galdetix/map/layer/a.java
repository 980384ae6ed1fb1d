// Stand-in for the host's named base layer (com.galdetix.map.layer.a, its abstract layer): a name and visibility.
package com.galdetix.map.layer;

public abstract class a implements Layer {
    private final String name;

    protected a(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    private boolean visible = true;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
