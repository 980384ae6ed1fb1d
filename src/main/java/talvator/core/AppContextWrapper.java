/*
 * Adapts one Android Context to the HostContext interface. Almost every method forwards its call
 * straight to that context, so services, assets, preferences, the package manager and binding all
 * go through the same object. The two exceptions are drawable loading and main-thread posting,
 * which add their own handling.
 */
package talvator.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.PreferenceManager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Delegates host operations to an Android context.
 */
class AppContextWrapper implements HostContext {
    private final Context context;

    AppContextWrapper(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void startService(Intent intent) {
        this.context.startService(intent);
    }

    @Override
    public AssetManager getAssets() {
        return this.context.getAssets();
    }

    /**
     * The path is parsed as a Uri and opened through the content resolver, and try-with-resources
     * closes the stream afterwards. A path that cannot be opened or read gives null instead of an
     * exception, so callers must check for null.
     */
    @Override
    public Drawable getDrawable(String path) {
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path))) {
            return Drawable.createFromStream(in, path);
        } catch (FileNotFoundException e) {
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public Object getSystemService(String name) {
        return this.context.getSystemService(name);
    }

    @Override
    public PackageManager getPackageManager() {
        return this.context.getPackageManager();
    }

    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        return this.context.getSharedPreferences(name, mode);
    }

    @Override
    public void unbindService(ServiceConnection connection) {
        this.context.unbindService(connection);
    }

    /**
     * The runnable is posted only when the wrapped context is an Activity; for any other context
     * this call does nothing and the runnable never runs.
     */
    @Override
    public void runOnMainThread(Runnable runnable) {
        if (context instanceof Activity)
            ((Activity) context).runOnUiThread(runnable);
    }

    /**
     * Uses the app-wide default preferences file for this context rather than a named file, unlike
     * getSharedPreferences above.
     */
    @Override
    public SharedPreferences getDefaultSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        return this.context.bindService(service, conn, flags);
    }
}
