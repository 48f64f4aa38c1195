/*
 * Vertical, centred LinearLayout stacking an ImageView, a TextView and a Badge for one
 * BottomBarInfo. The title text and size are copied once in the constructor. setChecked re-reads
 * the info's icon and text colour for the requested state on every call.
 */
package com.priletor.core.widget.bottombar;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priletor.core.widget.badge.Badge;

/**
 * One tab of the bottom bar: its icon above its title, both switched by setChecked.
 */
public class BottomBarItemView extends LinearLayout {

    /**
     * Kept so that setChecked can read the state-specific icon and colour each time.
     */
    private final BottomBarInfo info;
    private final ImageView icon;
    private final TextView title;
    private final Badge badge;

    public BottomBarItemView(Context context, BottomBarInfo info) {
        super(context);
        this.info = info;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        title = new TextView(context);
        title.setText(info.getTitle());
        // The unit comes first, as TextView.setTextSize(int, float) expects.
        title.setTextSize(info.getTextSizeUnit(), info.getTextSize());
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The badge stays gone, so it takes no room.
        badge = new Badge(context);
        addView(badge);
        // Starts every item in its normal state until BottomBarView checks one.
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        icon.setImageDrawable(checked ? info.getSelectedIcon() : info.getNormalIcon());
        title.setTextColor(checked ? info.getSelectedTextColor() : info.getNormalTextColor());
    }

    public Badge getBadge() {
        return badge;
    }
}
