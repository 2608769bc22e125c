/*
 * Declares the views of the sidebar entry layout and the bindable entry model shared by its
 * bindings, and inflates that layout into a binding. Subclasses such as
 * ConstraintSidebarEntryBinding pass in the views they map and implement setEntryModel. The
 * three-argument inflate supplies the default binding component and delegates to the four-argument
 * one.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resource.ids.LayoutIds;

import com.kuaishou.biz_profile.sidebar.entry.model.SidebarEntryModel;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.widget.selector.view.SelectShapeView;

public abstract class SidebarEntryBinding extends ViewDataBinding {
    @Bindable
    public SidebarEntryModel entryModel;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final SelectShapeView redDotView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * The views are final and set once, here, from the subclass's mapped array; i is the count of
     * observed local fields passed to ViewDataBinding (zero in ConstraintSidebarEntryBinding).
     */
    public SidebarEntryBinding(Object obj, View root, int i, TextView textView, SelectShapeView selectShapeView, ImageView imageView, TextView textView2, LinearLayout linearLayout) {
        super(obj, root, i);
        this.nameText = textView;
        this.redDotView = selectShapeView;
        this.iconView = imageView;
        this.titleText = textView2;
        this.contentLayout = linearLayout;
    }

    @Deprecated
    @NonNull
    public static SidebarEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only when the binding created for the sidebar entry layout is a subclass
        // of this type.
        return (SidebarEntryBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.sidebarEntry, root, attachToRoot, component);
    }

    @NonNull
    public static SidebarEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When PatchProxy supplies a result other than the PatchProxyResult.class sentinel, that
        // object is returned and no inflation happens here.
        if (PatchProxy.isSupport(SidebarEntryBinding.class)) {
            Object result = PatchProxy.applyThreeRefs(inflater, root, attachToRoot, null, SidebarEntryBinding.class, "1");
            if (result != PatchProxyResult.class) {
                return (SidebarEntryBinding) result;
            }
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * ConstraintSidebarEntryBinding stores the model, sets its dirty bit and requests a rebind;
     * null is accepted.
     */
    public abstract void setEntryModel(@Nullable SidebarEntryModel model);
}
