package com.garsafen.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garsafen.chat.R;
import com.garsafen.chat.bean.AppUpdateBean;

/**
 * Binding for R.layout.dialog_version_update: the new version, the download progress (shown once
 * the update starts) and the later and update buttons; bean drives the texts and the progress.
 */
public class DialogVersionUpdateBindingImpl extends DialogVersionUpdateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root and slots 1 to 4
        // are the tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_update_progress, 5);
        sViewsWithIds.put(R.id.tv_btn, 6);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public DialogVersionUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the 6 views below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogVersionUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observed fields, which is why onFieldChange has nothing to
        // handle. Arguments follow the base constructor's parameter order, not slot order: slot 5
        // goes first and slot 1 fifth.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[5]
            , (ProgressBar) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tags on the five tagged views once they have been mapped.
        this.mboundView0.setTag(null);
        this.tvNewVersion.setTag(null);
        this.progressBarH.setTag(null);
        this.tvProgress.setTag(null);
        this.tvBtnNo.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass runs executeBindings once.
        invalidateAll();
    }

    /**
     * Sets only the all bit and replaces any pending bean bit; executeBindings treats either bit
     * as a full refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than bean returns false, so the caller learns the variable was not applied.
        boolean variableSet = true;
        // Variable ids: 3 = bean
        if (3 == variableId) {
            // Any object other than an AppUpdateBean or null fails this cast.
            setBean((AppUpdateBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBean(@Nullable AppUpdateBean Bean) {
        this.mBean = Bean;
        // Ors in the bean bit so that a pending all bit is kept.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of variable 3 and then schedules a rebind; nothing is applied to the
        // views here.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setBean during this pass sets its
        // bit again and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The bean is read once, so all four views in a pass come from the same object.
        com.garsafen.chat.bean.AppUpdateBean bean = mBean;
        java.lang.String beanVersionName = null;
        int beanProgress = 0;
        int beanForceUpgrade = 0;
        java.lang.String javaLangStringVBeanVersionName = null;
        java.lang.String beanProgressJavaLangString = null;
        int beanForceUpgradeInt1TvBtnNoAndroidVisibilityGONEViewVISIBLE = 0;

        // 0x3 = bean bit (1) plus all bit (2).
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean the defaults stay: versionName null, which prints as "null"
                // after the prefix; progress 0, shown as "0%"; and forceUpgrade 0, which keeps the
                // later button visible.
                if (bean != null) {
                    // read bean.versionName
                    beanVersionName = bean.getVersionName();
                    // read bean.progress
                    beanProgress = bean.getProgress();
                    // read bean.forceUpgrade
                    beanForceUpgrade = bean.getForceUpgrade();
                }


                // read ("发现新版本 V") + (bean.versionName)
                javaLangStringVBeanVersionName = ("发现新版本 V") + (beanVersionName);
                // read (bean.progress) + ("%")
                beanProgressJavaLangString = (beanProgress) + ("%");
                // read bean.forceUpgrade == 1 ? View.GONE : View.VISIBLE: a forced upgrade can't be
                // put off
                beanForceUpgradeInt1TvBtnNoAndroidVisibilityGONEViewVISIBLE = ((beanForceUpgrade == 1) ? (View.GONE) : (View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Only forceUpgrade equal to 1 hides the later button; 0, 2 or any other value shows
            // it. Progress 45 sets the bar to 45 and the text to "45%".
            TextViewBindingAdapter.setText(this.tvNewVersion, javaLangStringVBeanVersionName);
            this.tvBtnNo.setVisibility(beanForceUpgradeInt1TvBtnNoAndroidVisibilityGONEViewVISIBLE);
            this.progressBarH.setProgress(beanProgress);
            TextViewBindingAdapter.setText(this.tvProgress, beanProgressJavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
