// Stand-in for the android.databinding library: the base of every binding. It finds the views of a
// layout by their tags (the root's "layout/<name>_0", "binding_N") and ids, binds included layouts,
// and runs executeBindings when a rebind is pending.
package android.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {

    private static final String BINDING_TAG_PREFIX = "binding_";

    private final View mRoot;
    private boolean mPendingRebind;

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };

    /**
     * The component is taken as an Object, as the base bindings pass it; the app has no local
     * observable fields, so the count is not kept.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract void executeBindings();

    public View getRoot() {
        return mRoot;
    }

    /**
     * Runs executeBindings now if anything is pending.
     */
    public void executePendingBindings() {
        // Unlike the library, a call made while bindings are already executing runs
        // executeBindings again at once instead of posting a rebind, and no rebind callbacks are
        // consulted.
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executePendingBindings();
    }

    /**
     * Posts one pass of executePendingBindings to the main thread; requests made before it runs share it.
     */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        new Handler(Looper.getMainLooper()).post(mRebindRunnable);
    }

    /**
     * Property-change callbacks can't be registered with this stand-in (nothing in the app adds one), so
     * there is no listener to tell.
     */
    protected void notifyPropertyChanged(int fieldId) {
    }

    /**
     * Marks the root as bound: the binding becomes the root's tag (the bindings clear the layout tag
     * first), which is how getBinding finds it again.
     */
    protected void setRootTag(View view) {
        // Unlike the library, which on API 14 and up keeps the binding under the keyed tag
        // R.id.dataBinding and leaves the plain tag free, this stub always overwrites the root's
        // plain tag.
        view.setTag(this);
    }

    static ViewDataBinding getBinding(View view) {
        Object tag = view.getTag();
        return tag instanceof ViewDataBinding ? (ViewDataBinding) tag : null;
    }

    /**
     * Walks the tree under root and returns the views by slot: the root (tag "layout/<name>_0") in slot 0,
     * a view tagged "binding_N" in slot N, a view whose id is in viewsWithIds in that slot, and the
     * binding of each included layout (its root tagged "layout/<included>_0") in the slot IncludedLayouts
     * gives it.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
                                    IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        String tagString = tag instanceof String ? (String) tag : null;
        int index = -1;
        // The library takes the root's slot from the number after the last underscore of its
        // layout tag; this stub puts the root in slot 0 whatever that number is.
        if (isRoot && tagString != null && tagString.startsWith("layout/")) {
            index = 0;
        } else if (tagString != null && tagString.startsWith(BINDING_TAG_PREFIX)) {
            index = Integer.parseInt(tagString.substring(BINDING_TAG_PREFIX.length()));
        } else if (view.getId() != View.NO_ID && viewsWithIds != null) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] included = includes != null && index >= 0 ? includes.layouts[index] : null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int include = -1;
            if (included != null && child.getTag() instanceof String) {
                for (int j = 0; j < included.length; j++) {
                    if (child.getTag().equals("layout/" + included[j] + "_0")) {
                        include = j;
                    }
                }
            }
            if (include >= 0) {
                // The included layout's own binding maps its views; its root's tag becomes that binding.
                bindings[includes.indexes[index][include]] =
                        DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[index][include]);
            } else {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /**
     * Which layouts are included under which slot: for the view in slot index, the names of the layouts
     * included directly in it, the slots their bindings fill and their layout ids.
     */
    public static class IncludedLayouts {
        final String[][] layouts;
        final int[][] indexes;
        final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
