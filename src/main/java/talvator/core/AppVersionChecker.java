package talvator.core;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.VisibleForTesting;

import java.util.Optional;

@PluginMarker2
public class AppVersionChecker {
    /**
     * Tag shared by every log line from this class.
     */
    private static final String TAG = "X2";

    private final HostContext contextHolder;
    private final Logger2 logger;

    @MemberMarker()
    public AppVersionChecker(final HostContext contextHolder, final Logger2 logger) {
        this.contextHolder = contextHolder;
        this.logger = logger;
    }

    /**
     * Purely used for giving the ability to inject the version name into tests.
     * @param packageInfo PackageInfo to extract version name from
     * @return the version name
     */
    @VisibleForTesting
    protected String extractVersionName(final PackageInfo packageInfo) {
        // Tests override this to inject a version name without a real PackageInfo.
        return packageInfo.versionName;
    }

    /**
     * Used to get the current version of the application.
     * @return an instance of the current application version
     */
    public Optional<String> getAppVersion() {
        final String currentPackageName;
        Optional<String> result;

        currentPackageName = contextHolder.getContext().getPackageName();
        try {
            final PackageManager packageManager;
            final PackageInfo packageInfo;
            packageManager = contextHolder.getPackageManager();
            // Flags 0 requests no optional package details, only the basic info that carries
            // versionName.
            packageInfo = packageManager.getPackageInfo(currentPackageName, 0);
            result = Optional.of(extractVersionName(packageInfo));
        } catch (PackageManager.NameNotFoundException exception) {
            logger.logWarningThrowable(TAG,"Cannot get application package info: " + exception.getMessage(), exception);
            // A missing package is logged and reported as empty instead of thrown.
            result = Optional.empty();
        }
        return result;
    }

    /**
     * Check to see if the current version of the app is newer than the version provided.
     * @param majorMinorVersion version (e.g. 4.8) to compare against current version.
     * @return true if current version is newer, false if the current version is unavailable or not newer
     */
    public boolean isNewerThan(final double majorMinorVersion) {
        final Optional<String> currentVersion;
        final boolean result;

        currentVersion = this.getAppVersion();
        if (currentVersion.isPresent()) {
            final String[] applicationVersion;
            final String[] previousVersion;

            // A version name without a dot has no [1] element, and a non-numeric part such as
            // "8-beta" makes parseInt throw.
            applicationVersion = currentVersion.get().split("\\.");
            // The double is turned back into text to split major and minor. For example, 4.8 gives
            // "4.8", so major is 4 and minor is 8.
            previousVersion = Double.toString(majorMinorVersion).split("\\.");

            final int appMajVersion;
            final int appMinVersion;

            appMajVersion = Integer.parseInt(applicationVersion[0]);
            appMinVersion = Integer.parseInt(applicationVersion[1]);

            logger.logDebug(TAG, "Using ATAK version " + appMajVersion + "." + appMinVersion);

            final int prevAppMinVersion;
            final int prevAppMajVersion;
            prevAppMajVersion = Integer.parseInt(previousVersion[0]);
            prevAppMinVersion = Integer.parseInt(previousVersion[1]);

            logger.logDebug(TAG, "Previous ATAK version " + prevAppMajVersion + "." + prevAppMinVersion);

            // Only the first two parts are compared. For example, app "4.10.0" against 4.8 is
            // true, but "4.8.1" against 4.8 is false. Equal versions are never newer.
            if (appMajVersion == prevAppMajVersion) {
                result = appMinVersion > prevAppMinVersion;
            } else {
                result = appMajVersion > prevAppMajVersion;
            }
        } else {
            result = false;
        }
        return result;
    }
}
