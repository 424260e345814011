/*
 * Stand-in for the arc menu library, which Maven Central does not serve: a small working
 * replacement with only the members this app calls. A menu button opens and closes the added
 * items; each item shows its label as a tooltip, and a tap on it runs its listener and closes
 * the menu.
 */
package com.bvapp.arcmenulibrary;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ArcMenu extends LinearLayout {

    private final Button menuButton;
    private boolean tooltipShown;
    private int toolTipBackColor, toolTipTextColor, childSize;
    private float toolTipCorner, toolTipPadding;
    private long expandDuration;
    private boolean open;

    public ArcMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END);
        menuButton = new Button(context);
        menuButton.setText("Menu");
        menuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setOpen(!open);
            }
        });
        addView(menuButton);
    }

    public void showTooltip(boolean show) {
        tooltipShown = show;
    }

    public void setToolTipBackColor(int color) {
        toolTipBackColor = color;
    }

    public void setToolTipCorner(float cornerDp) {
        toolTipCorner = cornerDp;
    }

    public void setToolTipPadding(float paddingDp) {
        toolTipPadding = paddingDp;
    }

    public void setToolTipTextColor(int color) {
        toolTipTextColor = color;
    }

    /** The first value is how long, in milliseconds, the items take to fade in on opening. */
    public void setAnim(int expandDuration, int shrinkDuration, int expandInterpolator, int shrinkInterpolator,
                        int childExpandInterpolator, int childShrinkInterpolator) {
        this.expandDuration = expandDuration;
    }

    /** Width and height in pixels of the items added after this call. */
    public void setChildSize(int size) {
        childSize = size;
    }

    /** Adds an item row above the menu button: its tooltip, then the item itself. */
    public void addItem(View item, String label, final OnClickListener listener) {
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setVisibility(open ? VISIBLE : GONE);

        TextView tooltip = new TextView(getContext());
        tooltip.setText(label);
        tooltip.setTextColor(toolTipTextColor);
        GradientDrawable background = new GradientDrawable();
        background.setColor(toolTipBackColor);
        background.setCornerRadius(toolTipCorner * density);
        tooltip.setBackground(background);
        int padding = Math.round(toolTipPadding * density);
        tooltip.setPadding(padding * 2, padding, padding * 2, padding);
        tooltip.setVisibility(tooltipShown ? VISIBLE : GONE);
        row.addView(tooltip);

        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                setOpen(false);
            }
        });
        row.addView(item, new LayoutParams(childSize, childSize));
        addView(row, getChildCount() - 1);
    }

    private void setOpen(boolean open) {
        this.open = open;
        for (int i = 0; i < getChildCount() - 1; i++) {
            View row = getChildAt(i);
            row.setVisibility(open ? VISIBLE : GONE);
            if (open) {
                row.setAlpha(0f);
                row.animate().alpha(1f).setDuration(expandDuration);
            }
        }
    }
}
