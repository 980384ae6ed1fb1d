/*
 * IOException subtype built from an optional message only, with no cause.
 */
package talvator.core;

import java.io.IOException;

import javax.annotation.Nullable;

public final class LocationIOException extends IOException {
	public LocationIOException(@Nullable String message) {
		super(message);
	}
}
