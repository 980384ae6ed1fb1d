// Stand-in for the host's map widget (com.galdetix.android.widgets.s): a named widget.
package com.galdetix.android.widgets;

import atak.core.akm;

public class s extends akm {

    /** Move listener. */
    public interface d {
        boolean b(s widget, android.view.MotionEvent event);
    }

    /** Press listener. */
    public interface e {
        void a(s widget, android.view.MotionEvent event);
    }

    /** Release listener. */
    public interface f {
        void c(s widget, android.view.MotionEvent event);
    }
}
