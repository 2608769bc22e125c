/*
 * Binds an ItemRightArrowBean to a row layout: the title text, a red-dot view and a divider take
 * their values from the bean, and clicks on the root go to the bean's click callback.
 * setRightArrowItem stores the bean, sets dirty bit 0x1 and requests a rebind; invalidateAll sets
 * bit 0x2. executeBindings snapshots and clears those bits, rereads the bean when either is set,
 * and attaches the click listener only on a full invalidate. _internalCallbackOnClick reads the
 * current bean at click time, not the one bound at the last rebind.
 */
package profile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.kuaishou.biz_profile.generated.callback.OnClickListener;
import com.kuaishou.biz_profile.setting.item.rightArrow.ItemRightArrowBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.widget.selector.view.SelectShapeView;

import app.resource.ids.BR;
import app.resource.ids.ViewIds;

public class RightArrowItemBinding extends RightArrowItemBindingBase implements OnClickListener.Listener {

    // region IncludeBlock
    @Nullable
    public final static ViewDataBinding.IncludedLayouts includes = null;
    // endregion
    // region SparseIntArray
    @Nullable
    public final static SparseIntArray viewIds = new SparseIntArray();
    static {
            // root_frame and arrow_image carry no binding tags, so they are found by id into slots
            // 4 and 5; slots 0 to 3 hold the tagged root, title, red-dot view and divider.
            viewIds.put(ViewIds.root_frame, 4);
            viewIds.put(ViewIds.arrow_image, 5);
    }
    // endregion
    // region DataMember
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final SelectShapeView selectShapeView;
    @NonNull
    public final View dividerView;

    /**
     * Bit 0x1 means the bean changed, bit 0x2 means everything must be rebound; -1 keeps
     * hasPendingBindings true until invalidateAll replaces it with 0x2.
     */
    public long dirtyFlags = -1L;
    @Nullable
    public final View.OnClickListener clickListener;
    // endregion

    // region BINDING_ALL
    public RightArrowItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
    }

    public RightArrowItemBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(bindingComponent, root, 0
                    , (FrameLayout) bindings[4]
                    , (ImageView) bindings[5]
                    , (TextView) bindings[1]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        selectShapeView = (SelectShapeView) bindings[2];
        this.selectShapeView.setTag(null);
        dividerView = (View) bindings[3];
        this.dividerView.setTag(null);
        titleText.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first executeBindings, which runs with bit 0x2, has
        // a listener to attach to rootLayout; it is built around this binding with callback id 1.
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }
    // endregion

    // region INVALIDATE_ALL
    @Override
    public void invalidateAll() {
        if (PatchProxy.applyVoid(null, this, RightArrowItemBinding.class, "1")) {
            return;
        }
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    // endregion
    // region VARIABLE
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (PatchProxy.isSupport(RightArrowItemBinding.class)) {
            Object result = PatchProxy.applyTwoRefs(variableId, variable, this, RightArrowItemBinding.class, "2");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        boolean variableSet = true;
        // Only BR.rightArrowItem is accepted; other ids leave the binding untouched and return
        // false.
        if (BR.rightArrowItem == variableId) {
            setRightArrowItem((ItemRightArrowBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    // endregion

    // region SETTER
    @Override
    public void setRightArrowItem(@Nullable ItemRightArrowBean RightArrowItem) {
        if (PatchProxy.applyVoidOneRefs(RightArrowItem, this, RightArrowItemBinding.class, "3")) {
            return;
        }
        this.rightArrowItem = RightArrowItem;
        synchronized (this) {
            // Bit 0x1 selects the bean-dependent setters in executeBindings without re-attaching
            // the click listener, which needs bit 0x2.
            dirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs observers of the bindable property; requestRebind
        // schedules executeBindings instead of running it here, so several setter calls before the
        // next pass share one update.
        notifyPropertyChanged(BR.rightArrowItem);
        super.requestRebind();
    }
    // endregion

    // region OTHERS
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // endregion
    // region MEMBER_FUNCTIONS

    @Override
    public void executeBindings() {
        if (PatchProxy.applyVoid(null, this, RightArrowItemBinding.class, "4")) {
            return;
        }
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs while views are updated
            // sets its bit again and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String rightArrowItemTitle = null;
        boolean rightArrowItemShowRedDot = false;
        boolean rightArrowItemShowDivide = false;
        int redDotVisibility = 0;
        int divideVisibility = 0;

        ItemRightArrowBean rightArrowItem = this.rightArrowItem;

        // Mask 0x3 covers both a new bean and a full invalidate.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null bean keeps the defaults: null title and both booleans false, so the red
                // dot and divider end up GONE.
                if (rightArrowItem != null) {
                    // read rightArrowItem.mShowDivide
                    rightArrowItemShowDivide = rightArrowItem.mShowDivide;
                    // read rightArrowItem.mTitle
                    rightArrowItemTitle = rightArrowItem.mTitle;
                    // read rightArrowItem.mShowRedDot
                    rightArrowItemShowRedDot = rightArrowItem.mShowRedDot;
                }

                if((dirtyFlags & 0x3L) != 0) {
                    if(rightArrowItemShowDivide) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                if((dirtyFlags & 0x3L) != 0) {
                    if(rightArrowItemShowRedDot) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                // Example: mShowDivide false and mShowRedDot true give divideVisibility GONE and
                // redDotVisibility VISIBLE.
                divideVisibility = rightArrowItemShowDivide ? View.VISIBLE : View.GONE;
                redDotVisibility = rightArrowItemShowRedDot ? View.VISIBLE : View.GONE;
        }

        // region SETTER_CALLS
        if ((dirtyFlags & 0x2L) != 0) {
                // The listener never changes, so it is attached only on a full invalidate (bit
                // 0x2), not after each setRightArrowItem.
                this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                this.selectShapeView.setVisibility(redDotVisibility);
                this.dividerView.setVisibility(divideVisibility);
            TextViewBindingAdapter.setText(this.titleText, rightArrowItemTitle);
        }
        // endregion
    }
    // endregion
    // region CALLBACKS
    @Override
    public final void _internalCallbackOnClick(int sideEffect, View callbackArg_0) {
        // If PatchProxy is supported and handles the click, the bean callback is not invoked.
        if (PatchProxy.isSupport(RightArrowItemBinding.class) && PatchProxy.applyVoidTwoRefs(sideEffect, callbackArg_0, this, RightArrowItemBinding.class, "5")) {
            return;
        }
        // localize variables for thread safety
        ItemRightArrowBean rightArrowItem = this.rightArrowItem;
        // RightArrowItem != null
        boolean rightArrowItemJavaLangObjectNull = (rightArrowItem) != null;

        // The bean is read at click time, so a click right after setRightArrowItem reaches the new
        // bean even before the next rebind; a null bean or null mClickListener makes the click a
        // no-op. The sideEffect id and clicked view are not used.
        if (rightArrowItemJavaLangObjectNull) {
            // RightArrowItem.mClickListener != null
            ItemRightArrowBean.OnClickListener2 clickListener = rightArrowItem.mClickListener;
            boolean rightArrowItemClickListenerJavaLangObjectNull = (clickListener) != null;
            if (rightArrowItemClickListenerJavaLangObjectNull) {
                clickListener.onClick();
            }
        }
    }
    // endregion
}
