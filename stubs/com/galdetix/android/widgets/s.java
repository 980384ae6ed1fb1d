// Stand-in for the host's map widget (com.galdetix.android.widgets.s): a named widget.
package com.galdetix.android.widgets;

import atak.core.akm;

public class s extends akm {
}
