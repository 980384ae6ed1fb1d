package talvator.core;

import com.galdetix.map.projection.Projection;
import com.galdetix.map.projection.ProjectionFactory;

/**
 * The enclosed class is used to encapsulate the usage of statics from an uncntrolled third party interface
 */
@PluginMarker2
class ProjectionProvider {

  @MemberMarker
  public ProjectionProvider() {
  }

  /**
   * Puts the static factory behind an instance call, so lookups can be substituted.
   */
  @Description("Static use of ATAK native call.")
  Projection getProjection(int srid) {
    return ProjectionFactory.getProjection(srid);
  }


}
