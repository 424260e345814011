/*
 * Stand-in for the arc menu library's floating action button, which Maven Central does not serve:
 * an image button with only the members this app calls.
 */
package com.bvapp.arcmenulibrary.widget;

import android.content.Context;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {

    public static final int SIZE_MINI = 1;
    private int size;

    public FloatingActionButton(Context context) {
        super(context);
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setIcon(int resId) {
        setImageResource(resId);
    }

    /** 40dp for a mini button, 56dp otherwise, in pixels. */
    public int getIntrinsicHeight() {
        return Math.round((size == SIZE_MINI ? 40 : 56) * getResources().getDisplayMetrics().density);
    }
}
