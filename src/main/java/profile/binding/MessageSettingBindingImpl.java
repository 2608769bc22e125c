/*
 * Binds a layout whose root LinearLayout holds an empty-state view, a ViewStub and a RecyclerView
 * to a MessageSettingVm. The constructor looks up the four views, passes three of them to
 * ProfileMessageBinding, and marks the binding dirty. executeBindings then clears the dirty flags
 * and, once the stub has been inflated, runs the bindings of the stub's own binding. Setting the
 * view model only stores it, so no view here reacts to it. mDirtyFlags is read and written only
 * while synchronized on this.
 */
package profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.resource.ids.BR;
import app.resource.ids.ViewIds;

import com.kuaishou.biz_profile.setting.messagesetting.vm.MessageSettingVm;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class MessageSettingBindingImpl extends ProfileMessageBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.emptyView, 1);
        sViewsWithIds.put(ViewIds.viewStub, 2);
        sViewsWithIds.put(ViewIds.recyclerView, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * -1L sets every bit, so the binding counts as pending until the constructor's invalidateAll
     * replaces it with 0x2L.
     */
    public long mDirtyFlags = -1L;

    public MessageSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-slot array: the root plus the three ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public MessageSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag, which must run afterwards so the binding
        // tag it sets is not wiped.
        this.mboundView0.setTag(null);
        // Links the stub proxy to this binding, so the binding of the view it inflates can be tied
        // back here.
        this.viewStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.applyVoid(null, this, MessageSettingBindingImpl.class, "1")) {
            return;
        }
        synchronized(this) {
                // 0x2L is the only bit this class sets, and executeBindings clears every bit
                // without testing any of them.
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
        // If the patch hook returns anything other than the PatchProxyResult.class marker, that
        // value becomes the answer.
        if (PatchProxy.isSupport(MessageSettingBindingImpl.class)) {
            Object result = PatchProxy.applyTwoRefs(variableId, variable, this, MessageSettingBindingImpl.class, "2");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        boolean variableSet = true;
        // Only BR.messageSettingVm is accepted; any other id returns false.
        if (BR.messageSettingVm == variableId) {
            setMessageSettingVm((MessageSettingVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessageSettingVm(@Nullable MessageSettingVm MessageSettingVm) {
        // No dirty bit is set and no rebind is requested, so assigning a new model changes no
        // view.
        this.messageSettingVm = MessageSettingVm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.applyVoid(null, this, MessageSettingBindingImpl.class, "3")) {
            return;
        }
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // getBinding stays null until the stub is inflated, so nothing is rebound before then.
        if (viewStub.getBinding() != null) {
            executeBindingsOn(viewStub.getBinding());
        }
    }
}
