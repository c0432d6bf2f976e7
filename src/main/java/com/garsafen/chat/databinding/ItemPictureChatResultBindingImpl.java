/*
 * Concrete binding for a picture chat result row, tracking three dirty bits: 0x1 for the bean, 0x2
 * for the selected flag and 0x4 for a full refresh. executeBindings takes and clears the bits
 * under the lock, then updates only the views that depend on what changed. The bean drives the
 * title, date and analysis texts and whether the radio image is shown; the selected flag picks the
 * radio image's background. The bean is never registered for observation, so its texts refresh
 * only through setBean, setVariable or invalidateAll.
 */
package com.garsafen.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garsafen.chat.R;
import com.garsafen.chat.ui.picturechat.PictureChatResultBean;

public class ItemPictureChatResultBindingImpl extends ItemPictureChatResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no expression are found by id and placed at indices 5 to 8 of
        // the bindings array. The expression-bound views sit at indices 0 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_container, 5);
        sViewsWithIds.put(R.id.tv_topic, 6);
        sViewsWithIds.put(R.id.blur_view, 7);
        sViewsWithIds.put(R.id.tv_topic_unlock, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemPictureChatResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 9 slots: the root, the four bound views and the four id-only views mapped
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemPictureChatResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves zero local field slots, which matches onFieldChange having no cases.
        super(bindingComponent, root, 0
            , (com.garsafen.chat.view.blurview.BlurView) bindings[7]
            , (com.garsafen.base.view.rounded.RoundedConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (com.garsafen.base.view.rounded.RoundedTextView) bindings[8]
            );
        this.ivRadioNew.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAnalysis.setTag(null);
        this.tvDate.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both the 0x5 and 0x6 masks, so the next executeBindings
                // recomputes the bean views and the selected views alike.
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 routes to setBean and id 22 to setSelected, the same ids they pass to
        // notifyPropertyChanged. Any other id returns false.
        if (3 == variableId) {
            setBean((PictureChatResultBean) variable);
        }
        else if (22 == variableId) {
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable PictureChatResultBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setSelected(@Nullable Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garsafen.chat.ui.picturechat.PictureChatResultBean bean = mBean;
        java.lang.Boolean selected = mSelected;
        int beanBooleanGoneViewGONEViewVISIBLE = 0;
        java.lang.String beanName = null;
        android.graphics.drawable.Drawable selectedIvRadioNewAndroidxAppcompatContentResResourcesGetDrawableIvRadioNewGetContextSelectedDrawableIvRadioSelectedIvRadioNewGetContextDrawableIconRadioSelected = null;
        java.lang.String beanAnalysis = null;
        boolean beanEditStatus = false;
        java.lang.String beanDateTime = null;
        boolean selectedSafeUnboxSelected = false;

        // 0x5 matches a bean change or a full refresh. With a null bean, editStatus stays false,
        // so the radio image becomes GONE and the three texts are set to null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (bean != null) {
                    // read bean.name
                    beanName = bean.getName();
                    // read bean.analysis
                    beanAnalysis = bean.getAnalysis();
                    // read bean.editStatus
                    beanEditStatus = bean.getEditStatus();
                    // read bean.dateTime
                    beanDateTime = bean.getDateTime();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(beanEditStatus) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read bean.editStatus ? VISIBLE : GONE
                beanBooleanGoneViewGONEViewVISIBLE = ((beanEditStatus) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x6 matches a selected change or a full refresh. safeUnbox turns a null Boolean into
        // false, so an unset flag shows icon_radio_normal.
        if ((dirtyFlags & 0x6L) != 0) {



                // read selected.booleanValue()
                selectedSafeUnboxSelected = androidx.databinding.ViewDataBinding.safeUnbox(selected);
            if((dirtyFlags & 0x6L) != 0) {
                if(selectedSafeUnboxSelected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(selectedSafeUnboxSelected) {
                    // read selected.booleanValue() ? @drawable/icon_radio_selected : @drawable/icon_radio_normal
                    selectedIvRadioNewAndroidxAppcompatContentResResourcesGetDrawableIvRadioNewGetContextSelectedDrawableIvRadioSelectedIvRadioNewGetContextDrawableIconRadioSelected = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivRadioNew.getContext(), R.drawable.icon_radio_selected);
                }
                else {
                    // read selected.booleanValue() ? @drawable/icon_radio_selected : @drawable/icon_radio_normal
                    selectedIvRadioNewAndroidxAppcompatContentResResourcesGetDrawableIvRadioNewGetContextSelectedDrawableIvRadioSelectedIvRadioNewGetContextDrawableIconRadioSelected = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivRadioNew.getContext(), R.drawable.icon_radio_normal);
                }
            }
        }
        // Example: if only setSelected(true) was called, the dirty bits are 0x2. 0x2 & 0x6 is
        // nonzero, so the background becomes icon_radio_selected. 0x2 & 0x5 is zero, so the texts
        // and the visibility are left alone.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ivRadioNew, selectedIvRadioNewAndroidxAppcompatContentResResourcesGetDrawableIvRadioNewGetContextSelectedDrawableIvRadioSelectedIvRadioNewGetContextDrawableIconRadioSelected);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Visibility follows editStatus regardless of the selected flag, so the radio icon is
            // hidden whenever editStatus is false.
            this.ivRadioNew.setVisibility(beanBooleanGoneViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAnalysis, beanAnalysis);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, beanDateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, beanName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
