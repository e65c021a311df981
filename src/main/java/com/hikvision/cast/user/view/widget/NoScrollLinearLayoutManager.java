/*
 * LinearLayoutManager that keeps the base layout behaviour but reports that it cannot scroll
 * vertically, whatever orientation is passed in.
 */
package com.hikvision.cast.user.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NoScrollLinearLayoutManager extends LinearLayoutManager {
    public NoScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public NoScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returning false makes RecyclerView ignore vertical scroll gestures and vertical scrollBy
     * calls; horizontal scrolling is left to the base class.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
