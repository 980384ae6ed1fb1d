/*
 * Reports whether a given AccessibilityService subclass is turned on for this app by reading two
 * Settings.Secure values through the plugin's ContentResolver. isServiceEnabled checks the global
 * accessibility switch first and reads the enabled-services list only when that switch is on. Both
 * steps log their outcome under TAG.
 */
package talvator.core;

import android.accessibilityservice.AccessibilityService;
import android.content.ContentResolver;
import android.provider.Settings;

public class AccessibilityChecker {

    private static final String TAG = "e0";

    private final ContentResolver resolver;
    private final String packageName;
    private final Logger2 logger;

    public AccessibilityChecker(PluginContext pluginContext, Logger2 logger) {
        this.logger = logger;
        this.resolver = pluginContext.getContentResolver();
        this.packageName = pluginContext.getContext().getPackageName();
    }

    private boolean isAccessibilityEnabled() {
        boolean status = false;
        try {
            // Only the value 1 counts as enabled. A missing setting raises
            // SettingNotFoundException, which is logged as disabled and leaves status false.
            status = Settings.Secure.getInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED) == 1;
            if (status) {
                logger.logInfo(TAG, "Accessibility services enabled");
            }
        } catch (Settings.SettingNotFoundException e) {
            logger.logWarning(TAG, "Accessibility services disabled");
        }
        return status;
    }

    private boolean isServiceListed(Class<? extends AccessibilityService> serviceClass) {
        // Each entry must equal the package and canonical class name joined by a slash. For
        // example, service class x.y.Svc in package x.y gives "x.y/x.y.Svc". Matching is exact
        // string equality.
        String service = packageName + "/" + serviceClass.getCanonicalName();

        // A null setting skips the scan and falls through to the disabled log and false.
        String settingValue = Settings.Secure.getString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (settingValue != null) {
            String[] services = settingValue.split(":");
            for (String name: services) {
                if (name.equals(service)) {
                    logger.logInfo(TAG, "Service " + service + " enabled");
                    return true;
                }
            }
        }
        logger.logWarning(TAG, "Service " + service + " disabled");
        return false;
    }

    public boolean isServiceEnabled(Class<? extends AccessibilityService> serviceClass) {
        return isAccessibilityEnabled() && isServiceListed(serviceClass);
    }
}
