// Stand-in for the host engine's render surface (gov.tak.api.engine.map.RenderSurface): its height in pixels.
package gov.tak.api.engine.map;

public interface RenderSurface {
    int getHeight();
}
