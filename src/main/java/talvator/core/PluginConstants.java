/*
 * Exposes, through getTag, a log tag equal to WindDataFetcher's simple class name; the numeric
 * timeout, size and retry limits are private.
 */
package talvator.core;

public final class PluginConstants {
	private static final int TIMEOUT_MS = 30000;
	private static final int MAX_SIZE_BYTES = 1048576;
	private static final int MAX_RETRIES = 10;
	private static final int RETRY_DELAY_MS = 3000;
	private static final String TAG = WindDataFetcher.class.getSimpleName();

	public static final String getTag() {
		return TAG;
	}
}
