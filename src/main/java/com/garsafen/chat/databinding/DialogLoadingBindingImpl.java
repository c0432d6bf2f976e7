/*
 * Turns two Boolean variables into view state: showBgColor picks the card's background color and
 * showDescription picks the description's visibility. Each setter stores its value, sets its own
 * bit in mDirtyFlags, notifies listeners under its variable id and schedules a rebind.
 * executeBindings later takes and clears the bits under the lock and reapplies only the views
 * whose inputs changed. Bit 0x4 stands for a full refresh and belongs to both checks, so
 * invalidateAll redraws both views. Setters and the binding pass share mDirtyFlags, which is why
 * every read and write of it goes through synchronized(this).
 */
package com.garsafen.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.garsafen.base.view.rounded.RoundedLinearLayout;
import com.garsafen.chat.R;

import org.libpag.PAGView;

/**
 * Binding for R.layout.dialog_loading: the loading animation on a card whose background shows only
 * with showBgColor, and a description shown only with showDescription.
 */
public class DialogLoadingBindingImpl extends DialogLoadingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root and slots 1 to 2
        // are the tagged views.
        sViewsWithIds = new SparseIntArray();
        // The animation view carries no expression, so it is found by its id rather than by a tag.
        sViewsWithIds.put(R.id.loading_image, 3);
    }
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final RoundedLinearLayout mboundView1;

    public DialogLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the 3 views below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the animation first and the description second, the reverse of their
        // slot order, so slot 3 is passed before slot 2.
        super(bindingComponent, root, 0
            , (PAGView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // mapBindings found these views through their tags; the tags are cleared once the lookup
        // is done, and setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RoundedLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvDescription.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags instead of OR-ing loses no work, since 0x4 lies inside both
                // masks 0x5 and 0x6. Right after construction this also overwrites the field
                // initializer's all-ones value with 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a setter or invalidateAll until the next executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids: 25 = showBgColor, 27 = showDescription
        if (25 == variableId) {
            setShowBgColor((Boolean) variable);
        }
        else if (27 == variableId) {
            setShowDescription((Boolean) variable);
        }
        else {
            // Any id other than 25 and 27 returns false, telling the caller the variable does not
            // belong to this layout; a non-Boolean value for 25 or 27 fails the cast with
            // ClassCastException.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShowBgColor(@Nullable Boolean ShowBgColor) {
        // The value is stored before the bit is set, so a pass that sees bit 0x1 reads this value.
        this.mShowBgColor = ShowBgColor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Only tells listeners registered for property 25; the background itself changes in the
        // scheduled pass.
        notifyPropertyChanged(25);
        // requestRebind only schedules a pass, so several setter calls before the next frame fold
        // into one executeBindings.
        super.requestRebind();
    }

    @Override
    public void setShowDescription(@Nullable Boolean ShowDescription) {
        this.mShowDescription = ShowDescription;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observable fields are tracked and there is
        // nothing to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setter running during this pass sets
            // a fresh bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local so both checks below use the same value.
        java.lang.Boolean showBgColor = mShowBgColor;
        java.lang.Boolean showDescription = mShowDescription;
        // safeUnbox maps null to false, so a null showBgColor gives the transparent background and
        // a null showDescription hides the text.
        boolean androidxDatabindingViewDataBindingSafeUnboxShowBgColor = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowDescription = false;
        // Example: after setShowBgColor(true) the flags are 0x1; 0x1 & 0x5 is nonzero, so this
        // gets the dialog_bg_color value, while 0x1 & 0x6 is zero and the description is left
        // untouched.
        int showBgColorMboundView1AndroidColorDialogBgColorMboundView1AndroidColorTransparent = 0;
        int showDescriptionTvDescriptionAndroidVisibilityVISIBLEViewGONE = 0;

        // 0x5 = showBgColor bit (1) plus all bit (4).
        if ((dirtyFlags & 0x5L) != 0) {

                // read ViewDataBinding.safeUnbox(showBgColor)
                androidxDatabindingViewDataBindingSafeUnboxShowBgColor = ViewDataBinding.safeUnbox(showBgColor);
                // read ViewDataBinding.safeUnbox(showBgColor) ? @color/dialog_bg_color : @color/transparent
                showBgColorMboundView1AndroidColorDialogBgColorMboundView1AndroidColorTransparent = ((androidxDatabindingViewDataBindingSafeUnboxShowBgColor) ? (getColorFromResource(mboundView1, R.color.dialog_bg_color)) : (getColorFromResource(mboundView1, R.color.transparent)));
        }
        // 0x6 = showDescription bit (2) plus all bit.
        if ((dirtyFlags & 0x6L) != 0) {

                // read ViewDataBinding.safeUnbox(showDescription)
                androidxDatabindingViewDataBindingSafeUnboxShowDescription = ViewDataBinding.safeUnbox(showDescription);
                // read ViewDataBinding.safeUnbox(showDescription) ? View.VISIBLE : View.GONE
                showDescriptionTvDescriptionAndroidVisibilityVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxShowDescription) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // The color int is wrapped as a drawable and set on the rounded card, not on the outer
            // frame.
            ViewBindingAdapter.setBackground(this.mboundView1, Converters.convertColorToDrawable(showBgColorMboundView1AndroidColorDialogBgColorMboundView1AndroidColorTransparent));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // GONE rather than INVISIBLE, so a hidden description takes no space in the card.
            this.tvDescription.setVisibility(showDescriptionTvDescriptionAndroidVisibilityVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showBgColor
        flag 1 (0x2L): showDescription
        flag 2 (0x4L): null
    flag mapping end*/
}
