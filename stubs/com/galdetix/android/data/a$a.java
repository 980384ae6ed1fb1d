// Stand-in for the host's clear-content listener (com.galdetix.android.data.a$a).
package com.galdetix.android.data;

public interface a$a {
    void onClearContent(boolean permanent);
}
