/*
 * Binds the picture chat generate screen. A PictureChatBean and four Boolean flags are either
 * passed into the included analysis result binding or turned into visibility values. Each setter
 * stores its value, sets its own bit in mDirtyFlags under the instance lock, notifies listeners
 * and asks for a rebind. executeBindings then reads and clears the bits in one step and updates
 * only the targets whose bit, or the full-refresh bit 0x40, is set. The included binding is
 * invalidated, given the lifecycle owner and flushed along with this one.
 */
package com.garsafen.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.garsafen.chat.R;

public class ActivityPictureChatGenerateBindingImpl extends ActivityPictureChatGenerateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // Slot 1 is the layout that hosts include_picture_chat_analysis_result, and its binding
        // lands in slot 3, which the constructor casts to the included binding type.
        sIncludes.setIncludes(1, 
            new String[] {"include_picture_chat_analysis_result"},
            new int[] {3},
            new int[] {R.layout.include_picture_chat_analysis_result});
        // Views found by id fill slots 4 to 11; slots 0 to 2 are the root and the two containers
        // kept privately below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_root, 4);
        sViewsWithIds.put(R.id.title_bar, 5);
        sViewsWithIds.put(R.id.sv_content, 6);
        sViewsWithIds.put(R.id.iv_img, 7);
        sViewsWithIds.put(R.id.tv_picture_chat_font, 8);
        sViewsWithIds.put(R.id.empty_view, 9);
        sViewsWithIds.put(R.id.tv_copy, 10);
        sViewsWithIds.put(R.id.tv_btn, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.garsafen.base.view.rounded.RoundedConstraintLayout mboundView1;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView2;

    public ActivityPictureChatGenerateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityPictureChatGenerateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: slot 0 for the included binding and slot 1 for the bean,
        // as dispatched in onFieldChange. The four Boolean values are not observed and change only
        // through their setters.
        super(bindingComponent, root, 2
            , (com.garsafen.chat.view.EmptyView) bindings[9]
            , (com.garsafen.chat.databinding.IncludePictureChatAnalysisResultBinding) bindings[3]
            , (com.garsafen.chat.view.roundedimageview.RoundedImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (com.garsafen.base.view.BaseTitleBar) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        setContainedBinding(this.inLlAnalysis);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.garsafen.base.view.rounded.RoundedConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Starts the first bind with the full-refresh bit, so every target is written even if no
        // value has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask that executeBindings tests (0x50, 0x60, 0x42, 0x44
                // and 0x48), so a full refresh rewrites all targets.
                mDirtyFlags = 0x40L;
        }
        inLlAnalysis.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (inLlAnalysis.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by variable id to the matching setter, and each setter notifies with that
        // same id. Unknown ids return false, and a value of the wrong type for a known id throws
        // ClassCastException.
        if (21 == variableId) {
            setResultLock((Boolean) variable);
        }
        else if (36 == variableId) {
            setTopicLock((Boolean) variable);
        }
        else if (3 == variableId) {
            setBean((com.garsafen.chat.ui.picturechat.PictureChatBean) variable);
        }
        else if (11 == variableId) {
            setIsLoading((Boolean) variable);
        }
        else if (31 == variableId) {
            setShowResult((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setResultLock(@Nullable Boolean ResultLock) {
        this.mResultLock = ResultLock;
        synchronized(this) {
            // Bit 0x4 selects only the forwarding of resultLock to the included binding.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setTopicLock(@Nullable Boolean TopicLock) {
        this.mTopicLock = TopicLock;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    public void setBean(@Nullable com.garsafen.chat.ui.picturechat.PictureChatBean Bean) {
        // The bean is the only value registered as observable (local field 1), so a change raised
        // by the bean itself also sets bit 0x2 through onChangeBean.
        updateRegistration(1, Bean);
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setIsLoading(@Nullable Boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            // Bit 0x10 drives the visibility of mboundView2 in executeBindings.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setShowResult(@Nullable Boolean ShowResult) {
        this.mShowResult = ShowResult;
        synchronized(this) {
            // Bit 0x20 drives the visibility of the included binding's root view.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the included binding observes with the same lifecycle owner.
        inLlAnalysis.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInLlAnalysis((com.garsafen.chat.databinding.IncludePictureChatAnalysisResultBinding) object, fieldId);
            case 1 :
                return onChangeBean((com.garsafen.chat.ui.picturechat.PictureChatBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInLlAnalysis(com.garsafen.chat.databinding.IncludePictureChatAnalysisResultBinding InLlAnalysis, int fieldId) {
        // Only field id 0 sets bit 0x1, which no mask in executeBindings tests, so such a change
        // reaches the included views only through executeBindingsOn; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBean(com.garsafen.chat.ui.picturechat.PictureChatBean Bean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears under the lock, so a setter that runs meanwhile either lands in
            // this pass or leaves its bit for the next.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value is read once into a local, so every use in this pass sees the same object.
        java.lang.Boolean resultLock = mResultLock;
        java.lang.Boolean topicLock = mTopicLock;
        com.garsafen.chat.ui.picturechat.PictureChatBean bean = mBean;
        java.lang.Boolean isLoading = mIsLoading;
        java.lang.Boolean showResult = mShowResult;
        int isLoadingViewGONEViewVISIBLE = 0;
        int showResultViewVISIBLEViewGONE = 0;

        // safeUnbox turns null into false, so a null isLoading shows mboundView2. Example:
        // setIsLoading(true) sets the flags to 0x10, 0x10 & 0x50 is nonzero, and the container
        // gets GONE.
        if ((dirtyFlags & 0x50L) != 0) {

                if(androidx.databinding.ViewDataBinding.safeUnbox(isLoading)) {
                    isLoadingViewGONEViewVISIBLE = android.view.View.GONE;
                } else {
                    isLoadingViewGONEViewVISIBLE = android.view.View.VISIBLE;
                }
        }
        // This works the opposite way to isLoading: true shows the result block, while null or
        // false hides it.
        if ((dirtyFlags & 0x60L) != 0) {

                if(androidx.databinding.ViewDataBinding.safeUnbox(showResult)) {
                    showResultViewVISIBLEViewGONE = android.view.View.VISIBLE;
                } else {
                    showResultViewVISIBLEViewGONE = android.view.View.GONE;
                }
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Setting visibility on the included layout's root hides or shows the whole result
            // block at once.
            this.inLlAnalysis.getRoot().setVisibility(showResultViewVISIBLEViewGONE);
        }
        // The bean and the two locks are passed on one by one, each only when its own bit or 0x40
        // is set.
        if ((dirtyFlags & 0x42L) != 0) {

            this.inLlAnalysis.setBean(bean);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            this.inLlAnalysis.setResultLock(resultLock);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            this.inLlAnalysis.setTopicLock(topicLock);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            this.mboundView2.setVisibility(isLoadingViewGONEViewVISIBLE);
        }
        // Runs last, so the included binding applies the values just passed to it in this same
        // pass.
        executeBindingsOn(inLlAnalysis);
    }
    /**
     * Every bit is set at first; the constructor's invalidateAll replaces the value with 0x40.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inLlAnalysis
        flag 1 (0x2L): bean
        flag 2 (0x4L): resultLock
        flag 3 (0x8L): topicLock
        flag 4 (0x10L): isLoading
        flag 5 (0x20L): showResult
        flag 6 (0x40L): null
    flag mapping end*/
}
