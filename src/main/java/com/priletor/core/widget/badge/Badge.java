/*
 * A dot-shaped View whose whole look is one oval GradientDrawable, which is also its background.
 * The constructor fixes the drawable's shape, fill and an 8 dp square size. setOffset then moves
 * the view, and setStroke changes the drawable's outline.
 */
package com.priletor.core.widget.badge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;

/**
 * A small red dot on a bar item; it stays gone (nothing here sets a count), offset and stroke are
 * applied as set.
 */
public class Badge extends View {

    private final GradientDrawable dot = new GradientDrawable();

    public Badge(Context context) {
        super(context);
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        // 8 dp is scaled by the display density and truncated to whole pixels. For example, at
        // density 2.75 it gives 22 px.
        int size = (int) toPx(8, true);
        dot.setSize(size, size);
        setBackground(dot);
        setVisibility(GONE);
    }

    /**
     * Moves the dot by (x, y) from its place, in dp when isDpValue, else in pixels.
     */
    public void setOffset(float x, float y, boolean isDpValue) {
        // Translation is measured from the laid-out position, so a second call replaces the first
        // offset rather than adding to it.
        setTranslationX(toPx(x, isDpValue));
        setTranslationY(toPx(y, isDpValue));
    }

    /**
     * Draws a ring of the colour round the dot, its width in dp when isDpValue, else in pixels.
     */
    public void setStroke(int color, float width, boolean isDpValue) {
        // The width is truncated to an int after conversion. For example, 0.5 dp at density 1
        // gives a 0 px stroke.
        dot.setStroke((int) toPx(width, isDpValue), color);
    }

    private float toPx(float value, boolean isDpValue) {
        // When isDpValue is false, the value is returned unchanged as pixels.
        return isDpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()) : value;
    }
}
