/*
 * Builds an intent with the toggle action and a boolean show extra, false to hide and true to
 * show, and passes it to the AtakBroadcast object returned by a(). The private constructor leaves
 * INSTANCE as the only instance other classes can use.
 */
package talvator.core;

import android.content.Intent;

import atak.core.aqp;

import com.galdetix.android.ipc.AtakBroadcast;

public final class ActionBarToggle {
   @aqp
   private static final String TOGGLE_ACTION = "com.galdetix.android.tools.TOGGLE_ACTIONBAR";
   @aqp
   private static final String EXTRA_SHOW = "show";
   @aqp
   public static final ActionBarToggle INSTANCE = new ActionBarToggle();

   private ActionBarToggle() {
   }

   public final void hideActionBar() {
      final AtakBroadcast broadcast = AtakBroadcast.a();
      final Intent intent = new Intent("com.galdetix.android.tools.TOGGLE_ACTIONBAR");
      // The literals repeat TOGGLE_ACTION and EXTRA_SHOW instead of referring to them, so a change
      // to either string must be made in all three places.
      intent.putExtra("show", false);
      broadcast.a(intent);
   }

   public final void showActionBar() {
      final AtakBroadcast broadcast = AtakBroadcast.a();
      final Intent intent = new Intent("com.galdetix.android.tools.TOGGLE_ACTIONBAR");
      intent.putExtra("show", true);
      broadcast.a(intent);
   }
}
