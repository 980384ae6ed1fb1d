// Stand-in for the host's GL layer base (com.galdetix.map.layer.opengl.GLAbstractLayer2): draws on its render passes.
package com.galdetix.map.layer.opengl;

import com.galdetix.map.MapRenderer;
import com.galdetix.map.layer.Layer;
import com.galdetix.map.opengl.GLMapView;

public abstract class GLAbstractLayer2 implements GLLayer2 {
    protected final MapRenderer renderContext;
    protected final Layer subject;
    private final int renderPass;

    protected GLAbstractLayer2(MapRenderer surface, Layer subject, int renderPass) {
        this.renderContext = surface;
        this.subject = subject;
        this.renderPass = renderPass;
    }

    @Override
    public Layer getSubject() {
        return subject;
    }

    @Override
    public int getRenderPass() {
        return renderPass;
    }

    @Override
    public void draw(GLMapView view, int renderPass) {
        drawImpl(view, renderPass);
    }

    protected abstract void drawImpl(GLMapView view, int renderPass);

    @Override
    public void release() {
    }
}
