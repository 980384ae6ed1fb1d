// Stand-in for the host's target bubble location listener (com.galdetix.android.targetbubble.b$b).
package com.galdetix.android.targetbubble;

public interface b$b {
    void b(b bubble);
}
