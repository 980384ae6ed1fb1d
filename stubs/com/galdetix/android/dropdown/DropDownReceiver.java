// Stand-in for the host's drop-down pane receiver (com.galdetix.android.dropdown.DropDownReceiver): records whether its drop-down is closed.
package com.galdetix.android.dropdown;

public class DropDownReceiver {
    private boolean closed;

    public void closeDropDown() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }
}
