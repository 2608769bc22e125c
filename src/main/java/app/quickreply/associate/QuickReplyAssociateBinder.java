/*
 * Inflates the quick-reply associate panel into a ViewStub and ties a
 * QuickReplyAssociatePresenter2 to it, with this object supplying the edit text, callback and
 * panel-show subject by tag. The constructor sets only the callback and subject; editText stays
 * unset until inflateView runs. When the panel leaves the window the presenter is unbound and
 * destroyed, and the listener removes itself. Both tag lookups give out a new
 * QuickReplyAssociateAccessor only for the tag "provider".
 */
package app.quickreply.associate;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.Nullable;

import app.bind.TaggedObjectProvider;
import app.config3.LayoutIds;

import com.kwai.emotionsdk.widget.KEmojiEditText;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifshow.annotation.provider.annotation.Provider;

import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.Map;

public class QuickReplyAssociateBinder implements TaggedObjectProvider {
    @Nullable
    @Provider("QUICK_REPLY_ASSOCIATE_CALLBACK")
    public QuickReplyAssociateCallback callback;
    @Provider("QUICK_REPLY_ASSOCIATE_EDIT_VIEW")
    public KEmojiEditText editText;
    @Nullable
    @Provider("ASSOCIATE_REPLY_PANEL_SHOW")
    public BehaviorSubject<Boolean> panelShowSubject;
    public QuickReplyAssociatePresenter2 presenter;
    public View view;

    public QuickReplyAssociateBinder(@Nullable BehaviorSubject<Boolean> behaviorSubject, @Nullable QuickReplyAssociateCallback callback) {
        this.callback = callback;
        this.panelShowSubject = behaviorSubject;
    }

    public View inflateView(ViewStub viewStub, KEmojiEditText editText) {
        // A patch result other than the PatchProxyResult.class marker is returned instead of
        // inflating.
        Object objApplyTwoRefs = PatchProxy.applyTwoRefs(viewStub, editText, this, QuickReplyAssociateBinder.class, "1");
        if (objApplyTwoRefs != PatchProxyResult.class) {
            return (View) objApplyTwoRefs;
        }
        viewStub.setLayoutResource(LayoutIds.quickReplyAssociatePanel);
        View viewInflate = viewStub.inflate();
        this.view = viewInflate;
        // view and editText are stored before the presenter is created and handed this binder.
        this.editText = editText;
        QuickReplyAssociatePresenter2 quickReplyAssociatePresenter2 = new QuickReplyAssociatePresenter2();
        this.presenter = quickReplyAssociatePresenter2;
        // The presenter gets the inflated view through i, then this binder through g, in that
        // order.
        quickReplyAssociatePresenter2.i(viewInflate);
        this.presenter.g(this);
        this.view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
                    return;
                }
                // The listener removes itself before teardown, so later detaches of this view do
                // not repeat unbind and destroy.
                QuickReplyAssociateBinder.this.view.removeOnAttachStateChangeListener(this);
                QuickReplyAssociateBinder.this.presenter.unbind();
                QuickReplyAssociateBinder.this.presenter.destroy();
            }
        });
        return this.view;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        HashMap map = new HashMap();
        // A null tag throws NullPointerException here.
        if (str.equals("provider")) {
            map.put(QuickReplyAssociateBinder.class, new QuickReplyAssociateAccessor());
            return map;
        }
        // Any other tag maps the binder class to null instead of giving an empty map.
        map.put(QuickReplyAssociateBinder.class, null);
        return map;
    }

    @Override
    public Object getObjectByTag(String str) {
        if (str.equals("provider")) {
            return new QuickReplyAssociateAccessor();
        }
        return null;
    }
}
