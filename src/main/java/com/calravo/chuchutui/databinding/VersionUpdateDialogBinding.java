/*
 * Binding for the version-update dialog, driven by a single VersionUpdateBean variable.
 * setVariable or setCheckUpdateBean stores the bean, sets a dirty bit and requests a rebind.
 * executeBindings then builds the version, time and content texts from the bean and uses is_force
 * to toggle two views. The constructor maps eight view slots and calls invalidateAll, so the first
 * pass runs even before any bean is set.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.priletor.basebusiness.widget.CumartTextView;
import com.calravo.chuchutui.home.model.VersionUpdateBean;
import com.calravo.sousougou.R;

public class VersionUpdateDialogBinding extends VersionUpdateBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the message and confirm views are looked up by id, in slots 6 and 7; mapBindings
        // fills the remaining slots from the layout's binding tags.
        sViewsWithIds.put(R.id.ftv_msg_dialog, 6);
        sViewsWithIds.put(R.id.ftv_sure_dialog, 7);
    }

    /**
     * Bit 0x1 marks a new bean and bit 0x2 a full invalidation. Starting at -1 keeps the binding
     * pending until the constructor narrows it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;
    // views
    @NonNull
    private final CumartTextView mboundView1;
    @NonNull
    private final CumartTextView mboundView2;
    @NonNull
    private final CumartTextView mboundView3;
    @NonNull
    private final LinearLayout mboundView4;

    public VersionUpdateDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root frame, 1 to 3 are bound text views, 4 is a linear layout, and
        // 5 to 7 are the text views handed to the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private VersionUpdateDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CumartTextView) bindings[5]
                , (CumartTextView) bindings[6]
                , (CumartTextView) bindings[7]
        );
        mRootLayout.setTag(null);
        mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (CumartTextView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (CumartTextView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (CumartTextView) bindings[3];
        mboundView3.setTag(null);
        mboundView4 = (LinearLayout) bindings[4];
        mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the checkUpdateBean variable, and any other id returns false. A value of the
        // wrong type fails the cast with a ClassCastException.
        if (1 == variableId) {

            setCheckUpdateBean((VersionUpdateBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCheckUpdateBean(@Nullable VersionUpdateBean CheckUpdateBean) {
        this.mCheckUpdateBean = CheckUpdateBean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 1, then schedules a rebind, so that the next
        // executeBindings sees bit 0x1.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a bean set during this pass raises a
        // bit again and schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String upContent = null;
        int mboundView3UpGoneMboundView4UpVisibleMboundView4UpGoneM8 = 0;
        java.lang.String mboundView2AndroidStringUpdateTime = null;
        java.lang.String appSize = null;
        VersionUpdateBean CheckUpdateBean = mCheckUpdateBean;
        java.lang.String mboundView1AndroidStringUpdateVersionVersion = null;
        java.lang.String upTime = null;
        java.lang.String mboundView1AndroidStringUpdateVersionVersionJavaLangString3 = null;
        boolean forceUp = false;
        int mboundView3UpVisibleMboundView4UpVisibleMboundView4UpGoneM = 0;

        // Either a new bean or a full invalidation recomputes every value. With a null bean,
        // upTime and version stay null, and the concatenations below append the text null. forceUp
        // also stays false.
        if ((dirtyFlags & 0x3L) != 0) {


            if (CheckUpdateBean != null) {
                // read checkUpdateBean.up_content
                upContent = CheckUpdateBean.getUp_content();
                // read checkUpdateBean.app_size
                appSize = CheckUpdateBean.getApp_size();
                // read checkUpdateBean.up_time
                upTime = CheckUpdateBean.getUp_time();
                // read checkUpdateBean.version
                mboundView1AndroidStringUpdateVersionVersion = CheckUpdateBean.getVersion();
                // read checkUpdateBean.is_force
                forceUp = CheckUpdateBean.isIs_force();
            }


            if ((dirtyFlags & 0x3L) != 0) {
                if (forceUp) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }
            // read @{@string/update_time}up_time
            mboundView2AndroidStringUpdateTime = mboundView2.getResources().getString(R.string.update_time) + upTime;
            // read @{@string/update_version}version
            mboundView1AndroidStringUpdateVersionVersionJavaLangString3 = mboundView1.getResources()
                    .getString(R.string.update_version) + mboundView1AndroidStringUpdateVersionVersion;
            // A forced update hides mRootLayout and shows mboundView4, and a normal update does
            // the reverse, so exactly one of the two is visible.
            mboundView3UpGoneMboundView4UpVisibleMboundView4UpGoneM8 = (forceUp) ? View.GONE : View.VISIBLE;
            mboundView3UpVisibleMboundView4UpVisibleMboundView4UpGoneM = (forceUp) ? View.VISIBLE : View.GONE;
            // Builds the version line. For example, version 2.1 and size 12M give the
            // update_version text, 2.1, three spaces, the update_size text and 12M. The variable
            // that held the raw version is reused to carry this final text.
            String versionVersionJavaLangString = mboundView1AndroidStringUpdateVersionVersionJavaLangString3
                    + "   ";
            String versionVersionJavaLangStringAndroidStringUpdateSize = versionVersionJavaLangString
                    + mboundView1.getResources().getString(R.string.update_size);
            mboundView1AndroidStringUpdateVersionVersion = versionVersionJavaLangStringAndroidStringUpdateSize
                    + appSize;
        }

        // Views are written only after every value is computed, under the same 0x3 mask.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mRootLayout.setVisibility(mboundView3UpGoneMboundView4UpVisibleMboundView4UpGoneM8);
            TextViewBindingAdapter.setText(this.mboundView1, mboundView1AndroidStringUpdateVersionVersion);
            TextViewBindingAdapter.setText(this.mboundView2, mboundView2AndroidStringUpdateTime);
            TextViewBindingAdapter.setText(this.mboundView3, upContent);
            this.mboundView4.setVisibility(mboundView3UpVisibleMboundView4UpVisibleMboundView4UpGoneM);
        }
    }
}
