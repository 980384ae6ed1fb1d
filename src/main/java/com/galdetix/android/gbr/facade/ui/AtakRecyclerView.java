/*
 * RecyclerView subclass whose three constructors pass straight to the superclass. Its only change
 * is the scrollTo override; other scrolling paths are inherited unchanged.
 */
package com.galdetix.android.gbr.facade.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that ignores scrollTo calls.
 */
public class AtakRecyclerView extends RecyclerView {
    public AtakRecyclerView(@NonNull Context context) {
        super(context);
    }

    public AtakRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AtakRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The empty body drops absolute scroll requests instead of passing them to RecyclerView's own
     * scrollTo.
     */
    @Override
    public void scrollTo(int x, int y) {
        // Does nothing
    }
}
