/*
 * Holds four private static string constants, plural and singular names for teams and roles, each
 * tagged with aqp.
 */
package talvator.core;

import atak.core.aqp;

/*
 * Keys for team and role attributes
 */
public final class TeamKeys {

  @aqp
  private static final String TEAMS = "Teams";

  @aqp
  private static final String ROLES = "Roles";

  @aqp
  private static final String TEAM = "team";

  @aqp
  private static final String ROLE = "role";


}
