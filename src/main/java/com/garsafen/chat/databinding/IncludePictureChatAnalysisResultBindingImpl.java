/*
 * Binds a picture-chat analysis card: two Boolean lock flags and one observable bean drive the
 * visibility, text and selectability of a topic section and a result section. Each setter stores
 * its value, sets its dirty bit and requests a rebind; executeBindings later snapshots the bits
 * and updates only the views tied to bits that are set. Bit 0x1 is the bean, 0x2 the topic lock,
 * 0x4 the result lock and 0x8 a full refresh, so each update mask (0x9, 0xa, 0xc) also fires after
 * invalidateAll. The bean is watched in listener slot 0, so its own change notices also set bit
 * 0x1.
 */
package com.garsafen.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garsafen.chat.R;

public class IncludePictureChatAnalysisResultBindingImpl extends IncludePictureChatAnalysisResultBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Maps the ids of the plainly referenced views to fixed slots 10 to 14 of the array
        // mapBindings fills; slots 0 to 9 are the views found through their tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_tip, 10);
        sViewsWithIds.put(R.id.tv_topic_unlock, 11);
        sViewsWithIds.put(R.id.tv_copy, 12);
        sViewsWithIds.put(R.id.iv_finger, 13);
        sViewsWithIds.put(R.id.tv_result_unlock, 14);
    }

    public IncludePictureChatAnalysisResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 15 slots, one for each index 0 to 14 read in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private IncludePictureChatAnalysisResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable listener slots; slot 0 is the bean registered in
        // setBean. Slot 10 is an included layout, wrapped in its own binding only when that view
        // exists, otherwise null is passed.
        super(bindingComponent, root, 1
            , (com.garsafen.chat.view.blurview.BlurView) bindings[9]
            , (com.garsafen.chat.view.blurview.BlurView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (bindings[10] != null) ? com.garsafen.chat.databinding.LayoutBalloonTooltipsBinding.bind((View) bindings[10]) : null
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[7]
            , (com.garsafen.base.view.rounded.RoundedTextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (com.garsafen.base.view.rounded.RoundedTextView) bindings[11]
            );
        // Clears the tags mapBindings used to locate these views, leaving each view's tag free for
        // other code.
        this.blurResult.setTag(null);
        this.blurTopic.setTag(null);
        this.clResult.setTag(null);
        this.clTopic.setTag(null);
        this.ivAnalysisEmoji.setTag(null);
        this.ivTopicEmoji.setTag(null);
        this.tvAnalysisContent.setTag(null);
        this.tvAnalysisFont.setTag(null);
        this.tvOpenTopic.setTag(null);
        this.tvTopicFont.setTag(null);
        setRootTag(root);
        // Marks every section dirty so the first pass fills all views, using the variables as they
        // stand (still null at this point).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 lies inside all three update masks, so the next
                // executeBindings refreshes every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any setter call or bean change has not yet been applied by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its typed setter; unknown ids return false and change nothing. A
        // value of the wrong type makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (36 == variableId) {
            setTopicLock((Boolean) variable);
        }
        else if (21 == variableId) {
            setResultLock((Boolean) variable);
        }
        else if (3 == variableId) {
            setBean((com.garsafen.chat.ui.picturechat.PictureChatBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTopicLock(@Nullable Boolean TopicLock) {
        // The value is stored before bit 0x2 is set under the lock, and executeBindings reads the
        // bits under the same lock before reading the value, so a pass that sees the bit also sees
        // this value.
        this.mTopicLock = TopicLock;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged informs listeners on this binding; requestRebind schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setResultLock(@Nullable Boolean ResultLock) {
        this.mResultLock = ResultLock;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable com.garsafen.chat.ui.picturechat.PictureChatBean Bean) {
        // Moves listener slot 0 from any previous bean to this one, or drops it for null, so later
        // change notices from the new bean reach onFieldChange.
        updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot, so any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeBean((com.garsafen.chat.ui.picturechat.PictureChatBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBean(com.garsafen.chat.ui.picturechat.PictureChatBean Bean, int fieldId) {
        // Only field id 0, the id reported when the whole object changes, marks the bean dirty;
        // notices for single properties return false and leave the views unchanged.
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
        // Takes and clears the bits in one locked step, so a setter that runs during this pass
        // sets fresh bits for the next pass and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean topicLock = mTopicLock;
        java.lang.Boolean resultLock = mResultLock;
        com.garsafen.chat.ui.picturechat.PictureChatBean bean = mBean;
        boolean topicLockTopicLock = false;
        int topicLockViewVISIBLEViewGONE = 0;
        boolean topicUnlocked = false;
        boolean resultLockResultLock = false;
        int resultLockViewVISIBLEViewGONE = 0;
        boolean resultUnlocked = false;
        java.lang.String beanTopic = null;
        java.lang.String beanAnalysis = null;
        java.lang.String beanAnalysisTitle = null;
        java.lang.String beanAnalysisEmojiUrl = null;
        java.lang.String beanTopicEmojiUrl = null;
        java.lang.String beanTopicTitle = null;
        boolean beanTopicEmpty = false;
        boolean beanAnalysisEmojiEmpty = false;
        boolean beanTopicEmojiEmpty = false;
        int beanTopicEmptyViewGONEViewVISIBLE = 0;
        int beanAnalysisEmojiEmptyViewGONEViewVISIBLE = 0;
        int beanTopicEmojiEmptyViewGONEViewVISIBLE = 0;

        // safeUnbox turns null into false, so an unset topic lock hides blurTopic and leaves
        // tvOpenTopic selectable. Example: topicLock TRUE gives blurTopic VISIBLE, and tvOpenTopic
        // becomes neither long-clickable nor selectable.
        if ((dirtyFlags & 0xaL) != 0) {
            // read topicLock
            topicLockTopicLock = androidx.databinding.ViewDataBinding.safeUnbox(topicLock);
            if((dirtyFlags & 0xaL) != 0) {
                if(topicLockTopicLock) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // read topicLock ? View.VISIBLE : View.GONE
            topicLockViewVISIBLEViewGONE = ((topicLockTopicLock) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read safeUnbox(!topicLock)
            topicUnlocked = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!topicLockTopicLock));
        }
        // Same rule for the result lock, which drives blurResult and the selectability of
        // tvAnalysisContent.
        if ((dirtyFlags & 0xcL) != 0) {
            // read resultLock
            resultLockResultLock = androidx.databinding.ViewDataBinding.safeUnbox(resultLock);
            if((dirtyFlags & 0xcL) != 0) {
                if(resultLockResultLock) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // read resultLock ? View.VISIBLE : View.GONE
            resultLockViewVISIBLEViewGONE = ((resultLockResultLock) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read safeUnbox(!resultLock)
            resultUnlocked = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!resultLockResultLock));
        }
        // With a null bean every string stays null, TextUtils.isEmpty returns true, and clTopic
        // and both emoji views become GONE while all four texts receive null. Example: a topic of
        // "" hides clTopic even when topicTitle has text; an emoji view shows only when its URL is
        // non-empty.
        if ((dirtyFlags & 0x9L) != 0) {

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
            beanTopicEmpty = android.text.TextUtils.isEmpty(beanTopic);
            // read TextUtils.isEmpty(bean.analysisEmojiUrl)
            beanAnalysisEmojiEmpty = android.text.TextUtils.isEmpty(beanAnalysisEmojiUrl);
            // read TextUtils.isEmpty(bean.topicEmojiUrl)
            beanTopicEmojiEmpty = android.text.TextUtils.isEmpty(beanTopicEmojiUrl);
            if((dirtyFlags & 0x9L) != 0) {
                if(beanTopicEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(beanAnalysisEmojiEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(beanTopicEmojiEmpty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // read bean.topicEmojiUrl empty ? View.GONE : View.VISIBLE
            beanTopicEmojiEmptyViewGONEViewVISIBLE = ((beanTopicEmojiEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read bean.topic empty ? View.GONE : View.VISIBLE
            beanTopicEmptyViewGONEViewVISIBLE = ((beanTopicEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read bean.analysisEmojiUrl empty ? View.GONE : View.VISIBLE
            beanAnalysisEmojiEmptyViewGONEViewVISIBLE = ((beanAnalysisEmojiEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // View updates run only for sections whose bit survived the snapshot taken at the start.
        if ((dirtyFlags & 0xcL) != 0) {
            this.blurResult.setVisibility(resultLockViewVISIBLEViewGONE);
            this.tvAnalysisContent.setLongClickable(resultUnlocked);
            // setTextIsSelectable exists from API level 11, so it is skipped on older platforms
            // while long-click is still set.
            if(getBuildSdkInt() >= 11) {
                this.tvAnalysisContent.setTextIsSelectable(resultUnlocked);
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.blurTopic.setVisibility(topicLockViewVISIBLEViewGONE);
            this.tvOpenTopic.setLongClickable(topicUnlocked);
            if(getBuildSdkInt() >= 11) {
                this.tvOpenTopic.setTextIsSelectable(topicUnlocked);
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.clTopic.setVisibility(beanTopicEmptyViewGONEViewVISIBLE);
            // The URL is passed even when empty; the next line then hides the image view.
            com.garsafen.base.adapter.CommonBindingAdapters.loadImage(this.ivAnalysisEmoji, beanAnalysisEmojiUrl);
            this.ivAnalysisEmoji.setVisibility(beanAnalysisEmojiEmptyViewGONEViewVISIBLE);
            com.garsafen.base.adapter.CommonBindingAdapters.loadImage(this.ivTopicEmoji, beanTopicEmojiUrl);
            this.ivTopicEmoji.setVisibility(beanTopicEmojiEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAnalysisContent, beanAnalysis);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAnalysisFont, beanAnalysisTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOpenTopic, beanTopic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTopicFont, beanTopicTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
