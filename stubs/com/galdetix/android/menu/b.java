// Stand-in for the host's menu (com.galdetix.android.menu.b): a menu made for a context.
package com.galdetix.android.menu;

import android.content.Context;

public class b {
    private final Context context;

    public b(Context context) {
        this.context = context;
    }
}
