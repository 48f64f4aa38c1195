/*
 * Robolectric test of the pull distance at which PullRefreshView starts refreshing and of how its
 * header tracks the finger. Each case builds the view afresh, runs onFinishInflate by hand and
 * lays it out at 480 by 800. It then sends down, move and up events through dispatchTouchEvent.
 * Header positions are read as its y, which is negative while it is only partly pulled in.
 */
package com.priletor.basebusiness.pullrefresh;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.priletor.basebusiness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class PullRefreshViewTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A view laid out as if inflated with one content child. */
    private PullRefreshView layout() {
        PullRefreshView view = new PullRefreshView(app) {
            {
                addView(new View(app));
                onFinishInflate();
            }
        };
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        return view;
    }

    /** Moves the finger so the header comes down by pos pixels (after the frame's resistance). */
    private static void moveTo(PullRefreshView view, int pos) {
        // The finger must travel resistance times the wanted offset, plus 0.5 to round to nearest:
        // with a resistance of 2, pos 40 puts the finger at y 80.5.
        touch(view, MotionEvent.ACTION_MOVE, pos * view.getResistance() + 0.5f);
    }

    private static void touch(PullRefreshView view, int action, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, 10, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void headerRefreshAtHalfAndPinnedPastHeight() {
        PullRefreshView view = layout();
        PullRefreshHeaderView header = (PullRefreshHeaderView) view.getHeaderView();
        assertEquals(app.getString(R.string.pull_refresh_header_text), ((TextView) header.getChildAt(0)).getText().toString());
        int height = view.getHeaderHeight();
        assertTrue(height > 0);
        // The threshold is half the header height, so a release 2 pixels short stays idle and one
        // 2 pixels past it refreshes.
        assertEquals(height / 2, view.getOffsetToRefresh());

        touch(view, MotionEvent.ACTION_DOWN, 0);
        moveTo(view, height / 2 - 2);
        touch(view, MotionEvent.ACTION_UP, 0);
        assertFalse(view.isRefreshing());

        view = layout();
        header = (PullRefreshHeaderView) view.getHeaderView();
        touch(view, MotionEvent.ACTION_DOWN, 0);
        moveTo(view, height / 2 + 2);
        // The header's y is the offset minus its height: for a height of 100 and an offset of 52
        // it sits at -48.
        assertEquals(height / 2 + 2 - height, header.getY(), 0);
        moveTo(view, height + 10);
        // Past its full height the header is pinned at 0; pulling back to height minus 10 moves it
        // to -10 again.
        assertEquals(0, header.getY(), 0);
        moveTo(view, height - 10);
        assertEquals(-10, header.getY(), 0);
        touch(view, MotionEvent.ACTION_UP, 0);
        assertTrue(view.isRefreshing());
    }
}
