/*
 * Abstract base for the message-setting layout binding. It holds a stub proxy, a RecyclerView and
 * an empty-state view supplied by a subclass, plus a bindable MessageSettingVm that subclasses
 * assign through setMessageSettingVm.
 */
package profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.biz_profile.setting.messagesetting.vm.MessageSettingVm;

public abstract class ProfileMessageBinding extends ViewDataBinding {

    @NonNull
    public final ViewStubProxy viewStub;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View emptyView;
    @Bindable
    public MessageSettingVm messageSettingVm;

    public ProfileMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ViewStubProxy viewStub, RecyclerView recyclerView, View emptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewStub = viewStub;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    public abstract void setMessageSettingVm(@Nullable MessageSettingVm messageSettingVm);
}
