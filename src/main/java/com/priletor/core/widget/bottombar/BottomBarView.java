/*
 * Horizontal row that builds one BottomBarItemView per BottomBarInfo and keeps a single item
 * checked. A click runs check(index), which updates every child and then notifies the optional
 * listener. setUpBottomView clears the row first, so each captured index matches its child's
 * position. It checks item 0 directly, without a callback.
 */
package com.priletor.core.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A row of tabs, one BottomBarItemView per BottomBarInfo; exactly one is checked at a time.
 */
public class BottomBarView extends LinearLayout {

    /**
     * Optional; when it is null, check only updates the items.
     */
    private OnCheckedChangeListener onCheckedChangeListener;

    public BottomBarView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public BottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces the items with one per info, sharing the width equally; the first is checked
     * without notifying the listener.
     */
    public void setUpBottomView(List<BottomBarInfo> infos) {
        // Clearing first makes a repeated setup replace the items instead of appending after the
        // old ones.
        removeAllViews();
        for (int i = 0; i < infos.size(); i++) {
            final int index = i;
            BottomBarItemView itemView = new BottomBarItemView(getContext(), infos.get(i));
            // Each setup generates fresh ids, so the checkId a listener receives differs between
            // two setups of the same list.
            itemView.setId(View.generateViewId());
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    check(index);
                }
            });
            // Width 0 with weight 1 splits the row equally. For example, three items in a 1080 px
            // row get 360 px each.
            addView(itemView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // An empty list leaves no child, so nothing is checked.
        if (getChildCount() > 0) {
            getItemView(0).setChecked(true);
        }
    }

    /**
     * Clicking the item that is already checked still runs the loop and notifies the listener
     * again.
     */
    private void check(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getItemView(i).setChecked(i == index);
        }
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onBottomTabChecked(this, getItemView(index).getId(), index);
        }
    }

    public BottomBarItemView getItemView(int index) {
        // getChildAt returns null for an index outside 0 to getChildCount() - 1, and so does this
        // method.
        return (BottomBarItemView) getChildAt(index);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public interface OnCheckedChangeListener {
        void onBottomTabChecked(BottomBarView bottomBarView, int checkId, int index);
    }
}
