package talvator.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

/**
 * The plug-in's own Context (its resources, assets and strings), kept apart from the host's.
 */
public class PluginContext {
    private final Context context;

    private PluginContext(Context context) {
        this.context = context;
    }

    public static PluginContext of(Context context) {
        return new PluginContext(context);
    }

    public static PluginContext getInstance(Context context) {
        return of(context);
    }

    public Context getContext() {
        return context;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public String getString(int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    public Resources getResources() {
        return context.getResources();
    }

    public Resources getPluginResources() {
        return getResources();
    }

    public AssetManager getAssets() {
        return context.getAssets();
    }

    /** The plug-in's drawable; the flag asks for a mutable copy. */
    public android.graphics.drawable.Drawable getDrawable(int resId, Resources.Theme theme, boolean mutate) {
        android.graphics.drawable.Drawable drawable = context.getResources().getDrawable(resId, theme);
        return mutate ? drawable.mutate() : drawable;
    }

    public Object getSystemService(String name) {
        return context.getSystemService(name);
    }

    public android.content.ContentResolver getContentResolver() {
        return context.getContentResolver();
    }

    /** The uri of one of the plug-in's resources. */
    public String o(int resId) {
        return "android.resource://" + getContext().getPackageName() + "/" + resId;
    }
}
