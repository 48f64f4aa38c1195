/*
 * Binds the splash layout, which has one mapped view and no variables, so binding work comes down
 * to one dirty flag. The constructor maps the views, clears the root's tag, sets its own root tag
 * and marks everything dirty. executeBindings then only clears the flag.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.calravo.sousougou.R;

/**
 * Binding for the splash layout; it declares no variables, so it maps the splash view and tracks a
 * pending rebind flag.
 */
public class SplashBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps the splash view's id to slot 1 of the array that mapBindings returns.
        sViewsWithIds.put(R.id.splash_view, 1);
    }

    /**
     * Non-zero means a rebind is pending. It is only read and written inside blocks synchronized
     * on this.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final View splashView;

    public SplashBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root at 0 and the splash view at 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, null, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        splashView = (View) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value would do, since only zero versus non-zero is tested.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and value and stores nothing, since the layout declares no variables.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to write to the views, so clearing the flag is all that binding
            // does.
            mDirtyFlags = 0;
        }
    }
}
