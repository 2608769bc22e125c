/*
 * Binds a card layout to a QrLoginViewModel: three click sources call the model's cancel or
 * confirm handler, and the model's loginExpired LiveData drives the subtitle's visibility and the
 * button's enabled state. Setters and observer callbacks only set bits in dirtyFlags and request a
 * rebind; executeBindings later reads and clears those bits and applies the matching updates.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.kuaishou.biz_home.generated.callback.OnClickListener;
import com.kuaishou.merchant.core.monitor.drawloggerwidget.WatchDispatchDrawConstraintLayout;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.guide.BR;
import app.guide.DimenRes2;

import qrlogin.viewmodel.QrLoginViewModel;

public class ItemCardBindingImpl extends ItemCardBinding implements OnClickListener.Listener {
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public final View.OnClickListener clickCallback1;
    @Nullable
    public final View.OnClickListener clickCallback2;
    @Nullable
    public final View.OnClickListener clickCallback3;
    /**
     * Bit 1 marks a loginExpired change, bit 2 a new model, bit 4 a full invalidate; every read
     * and write holds the lock on this.
     */
    public long dirtyFlags;
    @NonNull
    public final ImageView cardIcon;
    @NonNull
    public final WatchDispatchDrawConstraintLayout rootLayout;

    static {
        VIEWS_WITH_IDS.put(DimenRes2.ID_FIRST, 5);
        VIEWS_WITH_IDS.put(DimenRes2.ID_SECOND, 6);
    }

    public ItemCardBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Seven slots: 0 root layout, 1 card icon, 2 subtitle, 3 action button, 4 title, and 5 and
        // 6 the id-mapped views; the super call's field count of 1 reserves observed field 0 for
        // loginExpired.
        this(_bindingComponent, _root,
                ViewDataBinding.mapBindings(_bindingComponent, _root, 7,
                        INCLUDES, VIEWS_WITH_IDS));
    }

    public ItemCardBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 1,
                (TextView) bindings[4],
                (ImageView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[2],
                (Button) bindings[3]);
        // Starts with every bit set; invalidateAll at the end replaces this with 4.
        this.dirtyFlags = -1L;
        this.titleView.setTag(null);
        this.rootLayout = (WatchDispatchDrawConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardIcon = (ImageView) bindings[1];
        this.cardIcon.setTag(null);
        this.subtitleView.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(_root);
        this.clickCallback3 = new OnClickListener(this, 3);
        this.clickCallback1 = new OnClickListener(this, 1);
        this.clickCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // If PatchProxy handles the call, the body is skipped; the other overrides use the same
        // guard, and those returning a value use PatchProxy's result unless it is
        // PatchProxyResult.class.
        if (PatchProxy.isSupport(ItemCardBindingImpl.class) && PatchProxy.applyVoidTwoRefs(sourceId, view, this, ItemCardBindingImpl.class, "6")) {
            return;
        }
        // Source 1 (card icon) and 3 (title) call onCancelClicked, source 2 (action button) calls
        // onConfirmClicked; other ids or a null model do nothing, and the model is read at click
        // time.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    QrLoginViewModel vm = this.model;
                    if (vm != null) {
                        vm.onCancelClicked();
                    }
                }
            } else {
                QrLoginViewModel vm2 = this.model;
                if (vm2 != null) {
                    vm2.onConfirmClicked();
                }
            }
        } else {
            QrLoginViewModel vm3 = this.model;
            if (vm3 != null) {
                vm3.onCancelClicked();
            }
        }
    }

    @Override
    public void setModel(@Nullable QrLoginViewModel model) {
        if (PatchProxy.applyVoidOneRefs(model, this, ItemCardBindingImpl.class, "3")) {
            return;
        }
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * Only fieldId BR._all marks bit 1 and returns true; any other id returns false and leaves the
     * flags untouched.
     */
    public final boolean onLiveDataChanged(MutableLiveData<Boolean> value, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.applyVoid(null, this, ItemCardBindingImpl.class, "5")) {
            return;
        }
        long flags;
        // Snapshotting and clearing under the lock keeps a flag set during binding for the next
        // pass instead of losing it.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean expired;
        QrLoginViewModel vm = this.model;
        int subtitleVisibility = 0;
        if ((flags & 7L) != 0L) {
            LiveData<Boolean> liveData = vm != null ? vm.loginExpired : null;
            // Moves the field 0 observer to the current model's LiveData, or drops it when the
            // model is null.
            updateLiveDataRegistration(0, liveData);
            // safeUnbox maps a null value to false; with no model, expired is false, so the
            // subtitle stays VISIBLE (0) and the button enabled.
            expired = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            if ((flags & 7L) != 0L) {
                flags |= expired ? 16L : 8L;
            }
            // When expired, the subtitle is hidden (GONE) and the action button is disabled.
            // Otherwise the subtitle is visible and the button enabled.
            if (expired) {
                subtitleVisibility = View.GONE;
            }
        } else {
            expired = false;
        }
        // Listeners are attached only on bit 4, not on setModel alone, which suffices because the
        // callbacks read this.model when clicked.
        if ((4L & flags) != 0L) {
            this.titleView.setOnClickListener(this.clickCallback3);
            this.cardIcon.setOnClickListener(this.clickCallback1);
            this.actionButton.setOnClickListener(this.clickCallback2);
        }
        if ((flags & 7L) != 0L) {
            this.subtitleView.setVisibility(subtitleVisibility);
            this.actionButton.setEnabled(!expired);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.applyVoid(null, this, ItemCardBindingImpl.class, "1")) {
            return;
        }
        synchronized (this) {
            // Assigning 4 rather than OR-ing is enough, since bit 4 alone makes executeBindings
            // refresh both the listeners and the expired state.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        if (PatchProxy.isSupport(ItemCardBindingImpl.class)) {
            Object ret = PatchProxy.applyThreeRefs(localFieldId, observable, fieldId, this, ItemCardBindingImpl.class, "4");
            if (ret != PatchProxyResult.class) {
                return (boolean) ret;
            }
        }
        if (localFieldId != 0) {
            return false;
        }
        return onLiveDataChanged((MutableLiveData) observable, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (PatchProxy.isSupport(ItemCardBindingImpl.class)) {
            Object ret = PatchProxy.applyTwoRefs(variableId, value, this, ItemCardBindingImpl.class, "2");
            if (ret != PatchProxyResult.class) {
                return (boolean) ret;
            }
        }
        // Only BR.model is accepted; false tells the caller this binding has no such variable and
        // the value was ignored.
        if (BR.model == variableId) {
            setModel((QrLoginViewModel) value);
            return true;
        }
        return false;
    }
}
