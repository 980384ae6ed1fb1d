/*
 * A callback that receives the updated zoned date-time.
 */
package talvator.core;

import java.time.ZonedDateTime;

public interface ZonedTimeListener {
    void onTimeUpdated(ZonedDateTime zonedDateTime);
}
