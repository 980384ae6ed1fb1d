// Stand-in for the host's documented intent extra (com.galdetix.android.ipc.b).
package com.galdetix.android.ipc;

public class b {
}
