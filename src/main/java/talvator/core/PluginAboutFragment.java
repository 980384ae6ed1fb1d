/*
 * Preference fragment subclass with the geocoder disabled. It maps the OSS and changelog
 * preference keys to two constant strings, and the reset and coordinate system keys to empty
 * strings.
 */
package talvator.core;

import android.annotation.SuppressLint;

public class PluginAboutFragment extends BngPreferenceFragment {

    private static final String CHANGELOG_ACTIVITY = "com.galdetix.android.civ.bng.changelog";

    private static final String OSS_ACTIVITY = "com.galdetix.android.civ.bng.openSourceSoftware";

    public static final String TAG = "y2";

    /**
     * No-argument constructor for the framework to use when recreating the fragment.
     */
    public PluginAboutFragment() {
        super();
    }

    /**
     * The lint check for ValidFragment flags fragments with non-default constructors; the
     * constructor is kept alongside the no-argument one.
     */
    @SuppressLint("ValidFragment")
    public PluginAboutFragment(PluginContext context, CoordinateSystemRepository systemModel, DatabaseResetDialog resetDatabaseModel, PreferencesRepository settingsModel, Logger2 logger,
            MessageSink messageModel) {
        super(context, systemModel, resetDatabaseModel, settingsModel, logger, messageModel);
    }

    @Override
    protected boolean isGeocoderEnabled() {
        return false;
    }

    @Override
    protected String getOssPreferenceKey() {
        return OSS_ACTIVITY;
    }

    @Override
    protected String getChangeLogPreferenceKey() {
        return CHANGELOG_ACTIVITY;
    }

    @Override
    protected String getResetPreferenceKey() {
        return "";
    }

    @Override
    protected String getCoordinateSystemKey() {
        return "";
    }
}
