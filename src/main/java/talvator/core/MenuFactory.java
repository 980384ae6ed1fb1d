/*
 * Returns a new com.galdetix.android.menu.b for the given context on each call.
 */
package talvator.core;

import android.content.Context;

public class MenuFactory {

    public com.galdetix.android.menu.b createMenu(Context context) {
        return new com.galdetix.android.menu.b(context);
    }
}
