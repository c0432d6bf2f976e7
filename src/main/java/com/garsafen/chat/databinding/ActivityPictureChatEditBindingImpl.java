/*
 * Connects the picture chat edit layout to a PictureChatBean. The constructor maps twelve view
 * slots, wires in the included analysis example binding and marks everything dirty. setBean
 * records the bean and a dirty bit, and executeBindings later copies the bean's title and subtitle
 * into two text views and hands the bean to the included binding. All changes meet in mDirtyFlags:
 * setters and change callbacks set bits under the instance lock, and executeBindings reads and
 * clears them in one step.
 */
package com.garsafen.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.garsafen.chat.R;

public class ActivityPictureChatEditBindingImpl extends ActivityPictureChatEditBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // Tells mapBindings that the view in slot 3 hosts the
        // include_picture_chat_analysis_example layout, whose binding object is stored in slot 4
        // of the twelve-slot array.
        sIncludes.setIncludes(3, 
            new String[] {"include_picture_chat_analysis_example"},
            new int[] {4},
            new int[] {R.layout.include_picture_chat_analysis_example});
        // Views found by resource id fill slots 5 to 11, while slots 0 to 2 hold the root and the
        // two title text views, which the constructor reads from the same array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_root, 5);
        sViewsWithIds.put(R.id.title_bar, 6);
        sViewsWithIds.put(R.id.iv_img, 7);
        sViewsWithIds.put(R.id.tv_example, 8);
        sViewsWithIds.put(R.id.tv_picture_chat_font, 9);
        sViewsWithIds.put(R.id.empty_view, 10);
        sViewsWithIds.put(R.id.tv_btn, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.garsafen.base.view.rounded.RoundedConstraintLayout mboundView3;

    public ActivityPictureChatEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the array that the private
        // constructor casts by index, so the slot numbers in the static block and in the casts
        // must agree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityPictureChatEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for the included binding and slot 1
        // for the bean, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.garsafen.chat.view.EmptyView) bindings[10]
            , (com.garsafen.chat.databinding.IncludePictureChatAnalysisExampleBinding) bindings[4]
            , (com.garsafen.chat.view.roundedimageview.RoundedImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (com.garsafen.base.view.BaseTitleBar) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (com.garsafen.base.view.rounded.RoundedTextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Makes the included analysis binding a child of this one before invalidateAll requests
        // the first rebind.
        setContainedBinding(this.inLlAnalysis);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Once mapBindings has found these views, their marker tags are no longer needed and are
        // cleared.
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.garsafen.base.view.rounded.RoundedConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.tvSubscribeTitle.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later, and
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit and passes the 0x6 test in executeBindings even with
                // no bean set, so a fresh binding still writes its views. Assigning rather than
                // OR-ing replaces the all-ones start value.
                mDirtyFlags = 0x4L;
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
        // Pending work in the included binding counts too, because executeBindings flushes it
        // through executeBindingsOn.
        if (inLlAnalysis.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted, the same id that setBean notifies. Other ids return
        // false and change nothing, and a non-bean value throws ClassCastException.
        if (3 == variableId) {
            setBean((com.garsafen.chat.ui.picturechat.PictureChatBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.garsafen.chat.ui.picturechat.PictureChatBean Bean) {
        // Registers the new bean as observed local field 1, replacing any previous one, so its
        // change events reach onChangeBean. The 0x2 bit is set under the same lock executeBindings
        // uses, so it cannot be lost between that method's read and clear.
        updateRegistration(1, Bean);
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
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
                return onChangeInLlAnalysis((com.garsafen.chat.databinding.IncludePictureChatAnalysisExampleBinding) object, fieldId);
            case 1 :
                return onChangeBean((com.garsafen.chat.ui.picturechat.PictureChatBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInLlAnalysis(com.garsafen.chat.databinding.IncludePictureChatAnalysisExampleBinding InLlAnalysis, int fieldId) {
        // Only field id 0 sets the 0x1 bit; other ids return false, telling the caller no rebind
        // is needed.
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
        // Copies and clears the flags in one locked step, so a setter that runs after this point
        // leaves fresh bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bindTitle = null;
        com.garsafen.chat.ui.picturechat.PictureChatBean bean = mBean;
        java.lang.String beanSubTitle = null;

        // Example: after setBean alone the flags are 0x2, and 0x2 & 0x6 is nonzero, so both texts
        // are reread. With only 0x1 set the test fails and the text views stay as they are. A null
        // bean leaves both strings null, which blanks the texts.
        if ((dirtyFlags & 0x6L) != 0) {

                if (bean != null) {
                    // read bean.title
                    bindTitle = bean.getTitle();
                    // read bean.subTitle
                    beanSubTitle = bean.getSubTitle();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.inLlAnalysis.setBean(bean);
            TextViewBindingAdapter.setText(this.tvSubscribeTitle, beanSubTitle);
            TextViewBindingAdapter.setText(this.tvTitle, bindTitle);
        }
        // Runs the included binding's pending bindings on every pass, whatever bits were set here.
        executeBindingsOn(inLlAnalysis);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4 before the
     * first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inLlAnalysis
        flag 1 (0x2L): bean
        flag 2 (0x4L): null
    flag mapping end*/
}
