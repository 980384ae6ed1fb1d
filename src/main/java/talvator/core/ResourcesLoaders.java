/*
 * Factory that returns a new, empty Android ResourcesLoader on each call.
 */
package talvator.core;

import android.content.res.loader.ResourcesLoader;

public final class ResourcesLoaders {

    public static ResourcesLoader createResourcesLoader() {
        return new ResourcesLoader();
    }
}
