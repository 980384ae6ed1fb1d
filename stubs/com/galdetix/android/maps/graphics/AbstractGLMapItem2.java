// Stand-in for the host's GL map-item renderer base (com.galdetix.android.maps.graphics.AbstractGLMapItem2): the render
// context, the item drawn, its bounds and render passes.
package com.galdetix.android.maps.graphics;

import com.galdetix.android.maps.am;
import com.galdetix.coremap.maps.coords.MutableGeoBounds;

public abstract class AbstractGLMapItem2 implements GLMapItem2 {
    protected final com.galdetix.map.e context;
    protected final am subject;
    protected final MutableGeoBounds bounds = new MutableGeoBounds();
    protected final int renderPass;

    public AbstractGLMapItem2(com.galdetix.map.e context, am subject, int renderPass) {
        this.context = context;
        this.subject = subject;
        this.renderPass = renderPass;
    }
}
