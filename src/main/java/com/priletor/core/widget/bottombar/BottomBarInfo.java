/*
 * Mutable holder for one tab's settings, filled through setters. BottomBarItemView reads the title
 * and text size once when it is built. It reads the colours and icons again on every setChecked,
 * so only those later changes show on an existing item.
 */
package com.priletor.core.widget.bottombar;

import android.graphics.drawable.Drawable;

/**
 * One tab of the bottom bar: title, text size with its TypedValue unit, and the text colour and
 * icon for the checked and normal states.
 */
public class BottomBarInfo {

    private String title;
    /**
     * Passed together with textSizeUnit to TextView.setTextSize(unit, size). An unset unit stays
     * 0, which is TypedValue.COMPLEX_UNIT_PX, so the size is then read as pixels.
     */
    private int textSize;
    private int textSizeUnit;
    /**
     * Colours are packed ARGB ints. An unset colour stays 0, which draws fully transparent text.
     */
    private int selectedTextColor;
    private int normalTextColor;
    /**
     * Unset icons stay null and are handed to the ImageView as they are.
     */
    private Drawable selectedIcon;
    private Drawable normalIcon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextSizeUnit() {
        return textSizeUnit;
    }

    public void setTextSizeUnit(int textSizeUnit) {
        this.textSizeUnit = textSizeUnit;
    }

    public int getSelectedTextColor() {
        return selectedTextColor;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    public int getNormalTextColor() {
        return normalTextColor;
    }

    public void setNormalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
    }

    public Drawable getSelectedIcon() {
        return selectedIcon;
    }

    public void setSelectedIcon(Drawable selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public Drawable getNormalIcon() {
        return normalIcon;
    }

    public void setNormalIcon(Drawable normalIcon) {
        this.normalIcon = normalIcon;
    }
}
