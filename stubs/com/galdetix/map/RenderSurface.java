// Stand-in for the host's render surface (com.galdetix.map.RenderSurface).
package com.galdetix.map;

public interface RenderSurface extends gov.tak.api.engine.map.RenderSurface {
    double getDpi();
}
