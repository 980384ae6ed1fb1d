// Stand-in for the host's renderer enums (gov.tak.api.engine.map.IMapRendererEnums).
package gov.tak.api.engine.map;

public interface IMapRendererEnums {
    enum DisplayOrigin { UpperLeft, LowerLeft }

    enum CameraCollision { AdjustFocus, Ignore, Abort }

    enum InverseMode { RayCast, Model }

    enum InverseResult { None, Transformed, GeometryModel, SurfaceMesh, TerrainMesh }
}
