/*
 * Gives the plugin the Android services a host supplies: system services, service start and
 * binding, main-thread dispatch, preferences, packages, assets, and drawables looked up by name.
 */
package talvator.core;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;

public interface HostContext {
    /**
     * Wraps the given context in an AppContextWrapper; each call builds a new wrapper.
     */
    static HostContext create(Context context) {
        return new AppContextWrapper(context);
    }

    /**
     * Same as create, under another name.
     */
    static HostContext of(Context context) {
        return create(context);
    }

    Object getSystemService(String service);

    void startService(Intent intent);

    boolean bindService(Intent serviceIntent, ServiceConnection serviceConnection, int flags);

    void unbindService(ServiceConnection serviceConnection);

    Context getContext();

    void runOnMainThread(Runnable runnable);

    SharedPreferences getDefaultSharedPreferences();

    PackageManager getPackageManager();

    AssetManager getAssets();

    SharedPreferences getSharedPreferences(String name, int mode);

    Drawable getDrawable(String drawable);

}
