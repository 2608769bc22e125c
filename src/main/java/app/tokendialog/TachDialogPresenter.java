/*
 * Hosts a TachView given to the constructor inside a container, and routes that view's bridge
 * calls to an injected dialog. N finds the container; Y then attaches the view and sends it init
 * data built from dialogInfo, or dismisses the dialog when F() returns null. The bridge parses
 * each JSON payload and turns close and target-URL calls into the dialog's TK callbacks.
 * releaseDialog dismisses the dialog and nulls it, after which every dialog callback here does
 * nothing.
 */
package app.tokendialog;

import android.view.View;
import android.widget.FrameLayout;

import app.bind.TaggedObjectProvider;
import app.resources2.ResIds;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.Gson;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.velbeno.plugin.zendetec.model.TachTemplateDialogInfo;
import com.velbeno.utility.TextUtils;
import com.braderia.plugin.kwaiui.dialog.ZendeTecDialog;

import app.views.ViewBinder;

import java.util.HashMap;
import java.util.Map;

import tach.TachBridge;
import tach.TachView;

import org.json.JSONException;
import org.json.JSONObject;

public class TachDialogPresenter extends PresenterV2 implements TaggedObjectProvider {
    @Inject
    public ZendeTecDialog dialog;
    public FrameLayout container;
    /**
     * May be null; attachView then adds nothing and sends no data.
     */
    public final TachView tachView;

    @Inject
    public TachTemplateDialogInfo dialogInfo;

    /**
     * The bridge payload is JSON text. A missing targetUrl reads as "", and non-JSON content
     * leaves both as "". The action still runs with those empty values. The
     * bridge always returns null.
     */
    public TachBridge bridge = (bridgeMethod, content) -> {
        String tackItemId = "";
        String targetUrl = "";
        try {
            // If tachItemId is missing, json.get throws after targetUrl was already read, so the
            // URL is kept and the id stays "".
            JSONObject json = new JSONObject(content);
            targetUrl = json.optString(KEY_TARGET_URL, "");
            // toString turns a numeric id into text, so 12 becomes "12".
            tackItemId = json.get(KEY_TACH_ITEM_ID).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // bridgeMethod must be non-null, since a switch on a null String throws
        // NullPointerException; unknown methods, INIT_DATA_ACTION included, are ignored.
        switch (bridgeMethod) {
            case CLOSE_BTN_ACTION:
                onCloseClick(tackItemId);
                break;

            case TARGET_URL_ACTION:
                onTargetUrlClick(tackItemId, targetUrl);
                break;

            default:
                break;
        }
        return null;
    };

    /**
     * Sent out as the action value of the init payload; the next two names are the methods matched
     * by the bridge.
     */
    public static final String INIT_DATA_ACTION = "zalnedex.sharelib.initData";
    public static final String CLOSE_BTN_ACTION = "zalnedex.sharelib.onCloseBtnClick";
    public static final String TARGET_URL_ACTION = "zalnedex.sharelib.onTargetUrlClick";
    public static final String KEY_TARGET_URL = "targetUrl";
    public static final String KEY_TACH_ITEM_ID = "tachItemId";
    public static final String KEY_ACTION = "action";
    public static final String KEY_DATA = "data";

    public TachDialogPresenter(TachView view) {
        tachView = view;
    }

    @Override
    public void N(View rootView) {
        if (PatchProxy.applyVoidOneRefs(rootView, this, TachDialogPresenter.class, "1")) {
            return;
        }
        super.N(rootView);
        container = (FrameLayout) ViewBinder.findView(rootView, ResIds.CONTAINER);
    }

    @Override
    public void Y() {
        if (PatchProxy.applyVoid(null, this, TachDialogPresenter.class, "2")) {
            return;
        }
        super.Y();
        // When F() returns null, the dialog is dismissed instead of showing an empty container.
        if (F() != null) {
            attachView();
        } else {
            releaseDialog();
        }
    }

    @Override
    public Object getObjectByTag(String s) {
        if (s.equals("injector")) {
            return new TachDialogInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String s) {
        Map<Class, Object> map = new HashMap<>();
        if (s.equals("injector")) {
            map.put(TachDialogPresenter.class, new TachDialogInjector());
        } else {
            map.put(TachDialogPresenter.class, null);
        }
        return map;
    }

    public final void releaseDialog() {
        if (PatchProxy.applyVoid(null, this, TachDialogPresenter.class, "5")) {
            return;
        }
        // Nulling the field makes later close and target-URL callbacks no-ops.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public TachBridge getBridge() {
        return bridge;
    }

    public String buildInitData() {
        Object result = PatchProxy.apply(null, this, TachDialogPresenter.class, "4");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Builds {"action":"zalnedex.sharelib.initData","data":<template content>}; toJsonTree
        // turns the action string into a JSON string primitive.
        JsonObject json = new JsonObject();
        Gson gson = new Gson();
        JsonElement jsonElement = gson.toJsonTree(INIT_DATA_ACTION);
        try {
            json.add(KEY_ACTION, jsonElement);
            // A null dialogInfo throws here and is caught. The dialog is then released and the
            // returned JSON holds only the action, with no data key.
            json.addProperty(KEY_DATA, dialogInfo.mTachTemplateContent);
        } catch (Exception e) {
            e.printStackTrace();
            releaseDialog();
        }
        return json.toString();
    }

    public final void onCloseClick(String tackItemId) {
        if (PatchProxy.applyVoidOneRefs(tackItemId, this, TachDialogPresenter.class, "6")) {
            return;
        }
        if (dialog != null) {
            dialog.onTKCloseBtnClick(tackItemId);
        }
    }

    public final void onTargetUrlClick(String tackItemId, String targetUrl) {
        if (PatchProxy.applyVoidTwoRefs(tackItemId, targetUrl, this, TachDialogPresenter.class, "7")) {
            return;
        }
        // The URL is forwarded only when TextUtils.k is false for it; the item id is passed along
        // whatever its value.
        if (dialog != null && !TextUtils.k(targetUrl)) {
            dialog.onTKTargetUrlClick(tackItemId, targetUrl);
        }
    }

    public final void attachView() {
        if (PatchProxy.applyVoid(null, this, TachDialogPresenter.class, "3")) {
            return;
        }
        if (tachView != null) {
            // N must have run first, because container is dereferenced; the view is added before
            // its data is set.
            container.addView(tachView.getView());
            tachView.setData(buildInitData());
        }
    }

}
