// Stand-in for the host's plug-in preference screen base (com.galdetix.android.preference.PluginPreferenceFragment): inflates the plug-in's preferences XML.
package com.galdetix.android.preference;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceFragment;

public class PluginPreferenceFragment extends PreferenceFragment {
    /** The plug-in's context. */
    protected Context g_2;
    private final int resId;

    public PluginPreferenceFragment(Context pluginContext, int resId) {
        this.g_2 = pluginContext;
        this.resId = resId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(resId);
    }

    /** The screen's breadcrumb title. */
    protected String a(String parent, String title) {
        return parent + " > " + title;
    }
}
