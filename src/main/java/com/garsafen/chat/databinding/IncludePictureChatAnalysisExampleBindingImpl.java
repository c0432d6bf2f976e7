/*
 * Implements the analysis-example binding by copying `PictureChatBean` strings into the layout's
 * views. The constructor collects eight tagged views through `mapBindings`, hands seven to the
 * superclass and keeps the eighth, clears their tags, and marks everything dirty. `mDirtyFlags`
 * ties the methods together: `setBean` and bean change events set bit 0x1, and `invalidateAll`
 * sets 0x2. `executeBindings` snapshots and clears the flags under the lock, then, when either bit
 * is set, reads six bean strings and sets texts, images and visibilities. Every update path ends
 * in `requestRebind`, which schedules `executeBindings`.
 */
package com.garsafen.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class IncludePictureChatAnalysisExampleBindingImpl extends IncludePictureChatAnalysisExampleBinding {

    /**
     * Null because the layout has no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null, so `mapBindings` collects only views marked for binding, with no extra views taken by
     * ID alone.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Container at binding index 4, not exposed by the base class; its visibility follows whether
     * the topic text is empty.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;

    public IncludePictureChatAnalysisExampleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the number of binding slots, indices 0 to 7, that `mapBindings` fills from the
        // root's tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private IncludePictureChatAnalysisExampleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The index order matters. Index 1 is the analysis emoji, 5 the topic emoji, 3 the
        // analysis content, 2 the analysis title, 7 the topic text and 6 the topic title; 1 is the
        // local field count, for the bean.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags `mapBindings` used to find each view, leaving them null.
        this.clResult.setTag(null);
        this.ivAnalysisEmoji.setTag(null);
        this.ivTopicEmoji.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.tvAnalysisContent.setTag(null);
        this.tvAnalysisFont.setTag(null);
        this.tvOpenTopic.setTag(null);
        this.tvTopicFont.setTag(null);
        // Marks the root with this binding so the binding can later be retrieved from the view.
        setRootTag(root);
        // Runs last so the first `executeBindings` fills every view, even before a bean is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing a pending 0x1; 0x2 alone still triggers a
                // full update because `executeBindings` tests 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True when any bit is set; this binding has no nested bindings whose pending state
            // would need checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable ID 3, the same ID `setBean` notifies; any other ID leaves the
        // binding unchanged and returns false.
        if (3 == variableId) {
            setBean((com.garsafen.chat.ui.picturechat.PictureChatBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.garsafen.chat.ui.picturechat.PictureChatBean Bean) {
        // Registers the bean as observed local field 0, so its change events arrive in
        // `onFieldChange` with `localFieldId` 0.
        updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized(this) {
            // ORed under the lock because `executeBindings` reads and clears the same field.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBean((com.garsafen.chat.ui.picturechat.PictureChatBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBean(com.garsafen.chat.ui.picturechat.PictureChatBean Bean, int fieldId) {
        // Only field ID 0 marks the bean dirty and returns true; any other field ID returns false
        // and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the flags in one locked step, so changes arriving mid-bind set fresh
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanTopic = null;
        com.garsafen.chat.ui.picturechat.PictureChatBean bean = mBean;
        java.lang.String beanAnalysis = null;
        boolean beanAnalysisEmojiUrlEmptyViewGONEViewVISIBLE = false;
        java.lang.String beanTopicEmojiUrl = null;
        int beanAnalysisEmojiUrlEmptyViewGONEViewVISIBLE1 = 0;
        int beanTopicEmojiUrlEmptyViewGONEViewVISIBLE1 = 0;
        java.lang.String beanAnalysisEmojiUrl = null;
        java.lang.String beanTopicTitle = null;
        boolean beanTopicEmptyViewGONEViewVISIBLE = false;
        java.lang.String beanAnalysisTitle = null;
        int beanTopicEmptyViewGONEViewVISIBLE1 = 0;
        boolean beanTopicEmojiUrlEmptyViewGONEViewVISIBLE = false;

        // Bit 0x1 or 0x2 means either the bean changed or everything was invalidated; both need
        // all values recomputed.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves all six strings null, so `TextUtils.isEmpty` is true for each
                // and all three conditional views end up GONE.
                if (bean != null) {
                    // read bean.topic
                    beanTopic = bean.getTopic();
                    // read bean.analysis
                    beanAnalysis = bean.getAnalysis();
                    // read bean.analysisTitle
                    beanAnalysisTitle = bean.getAnalysisTitle();
                    // read bean.analysisEmojiUrl
                    beanAnalysisEmojiUrl = bean.getAnalysisEmojiUrl();
                    // read bean.topicEmojiUrl
                    beanTopicEmojiUrl = bean.getTopicEmojiUrl();
                    // read bean.topicTitle
                    beanTopicTitle = bean.getTopicTitle();
                }


                // read TextUtils.isEmpty(bean.topic)
                beanTopicEmptyViewGONEViewVISIBLE = android.text.TextUtils.isEmpty(beanTopic);
                // read TextUtils.isEmpty(bean.analysisEmojiUrl)
                beanAnalysisEmojiUrlEmptyViewGONEViewVISIBLE = android.text.TextUtils.isEmpty(beanAnalysisEmojiUrl);
                // read TextUtils.isEmpty(bean.topicEmojiUrl)
                beanTopicEmojiUrlEmptyViewGONEViewVISIBLE = android.text.TextUtils.isEmpty(beanTopicEmojiUrl);
            // Records the chosen branch in the local flag copy: 0x8 when the topic is empty, 0x4
            // otherwise; 0x20/0x10 and 0x80/0x40 do the same for the two emoji URLs.
            if((dirtyFlags & 0x3L) != 0) {
                if(beanTopicEmptyViewGONEViewVISIBLE) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(beanAnalysisEmojiUrlEmptyViewGONEViewVISIBLE) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(beanTopicEmojiUrlEmptyViewGONEViewVISIBLE) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read TextUtils.isEmpty(bean.topic) ? View.GONE : View.VISIBLE
                beanTopicEmptyViewGONEViewVISIBLE1 = ((beanTopicEmptyViewGONEViewVISIBLE) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read TextUtils.isEmpty(bean.analysisEmojiUrl) ? View.GONE : View.VISIBLE
                beanAnalysisEmojiUrlEmptyViewGONEViewVISIBLE1 = ((beanAnalysisEmojiUrlEmptyViewGONEViewVISIBLE) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read TextUtils.isEmpty(bean.topicEmojiUrl) ? View.GONE : View.VISIBLE
                beanTopicEmojiUrlEmptyViewGONEViewVISIBLE1 = ((beanTopicEmojiUrlEmptyViewGONEViewVISIBLE) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The image load is called even for an empty URL; the next line then hides the view.
            com.garsafen.base.adapter.CommonBindingAdapters.loadImage(this.ivAnalysisEmoji, beanAnalysisEmojiUrl);
            this.ivAnalysisEmoji.setVisibility(beanAnalysisEmojiUrlEmptyViewGONEViewVISIBLE1);
            com.garsafen.base.adapter.CommonBindingAdapters.loadImage(this.ivTopicEmoji, beanTopicEmojiUrl);
            this.ivTopicEmoji.setVisibility(beanTopicEmojiUrlEmptyViewGONEViewVISIBLE1);
            // Visibility depends on the topic text, not on the topic title.
            this.mboundView4.setVisibility(beanTopicEmptyViewGONEViewVISIBLE1);
            // All four texts are set on every pass, so a null bean clears them.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAnalysisContent, beanAnalysis);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAnalysisFont, beanAnalysisTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOpenTopic, beanTopic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTopicFont, beanTopicTitle);
        }
    }
    /**
     * Starts with every bit set; the constructor's `invalidateAll` later replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
