/*
 * Shows a popup dialog described by a BaseDialogInfo and routes its clicks. The setters fill the
 * fields in one chain before show() runs; show() builds the popup with this object as its view
 * callback, and onCreateView then picks a layout and presenter by mShowType and binds the
 * presenter with this dialog as its listener. Action, avatar, content, source and target-url
 * clicks report the clicked value to the DialogHost, dismiss the popup and then forward to the
 * outer listeners, while close clicks only dismiss and forward. Show type 109 goes instead through
 * showTachTemplate, which loads a script from the ScriptHost and routes its calls to the bridge
 * the template presenter exposes.
 */
package com.braderia.plugin.kwaiui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.popup2.PopupVisibilityHelper;
import tokenresources.DialogResourceIds;
import app.tokendialog.BigHeadDialogPresenter;
import app.tokendialog.BigPictureDialogPresenter;
import app.tokendialog.OnePictureDialogPresenter;
import app.tokendialog.SimpleDialogPresenter;
import app.tokendialog.MultiPicsDialogPresenter;
import app.tokendialog.TachDialogPresenter;

import com.kwai.library.widget.popup.common.PopupController;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.share.tach.callback.IKwaiTKShowCallback;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.plugin.zendetec.model.BaseDialogInfo;
import com.velbeno.plugin.zendetec.model.TachTemplateDialogInfo;
import com.velbeno.utility.TextUtils;

import tachscript.Script;
import tachscript.ScriptEnvironment;
import tachscript.ScriptHost;
import tachscript.ScriptSource;

import report.dialog.DialogHost;

import popupbuilder.DialogBuilder;

public class ZendeTecDialog implements PopupInterface.ViewCallback, ZendeTecActionListener, IZendeTecTKActionListener {
    /**
     * Outer listener that gets each click after the dialog has reported and dismissed; may be
     * null.
     */
    public ZendeTecActionListener actionListener;
    public Activity activity;
    /**
     * Receives report(str) on the reporting clicks; when null, those clicks still dismiss the
     * popup.
     */
    public DialogHost callback;
    public BaseDialogInfo dialogInfo;
    /**
     * Set only in onCreateView, so dismiss() must not run before the popup has created its view.
     */
    public PopupController popup;
    /**
     * Chosen in onCreateView by show type and destroyed in onDestroy.
     */
    public PresenterV2 presenter;
    public Script script;
    /**
     * Bridge taken from the TachDialogPresenter for show type 109; it stays null for every other
     * type, which makes callBridge return null.
     */
    public ScriptEnvironment scriptEnv;
    public ScriptHost scriptHost;
    public ScriptSource scriptSource;
    /**
     * Gets target-url clicks only; template close-button clicks go to actionListener instead.
     */
    public IZendeTecTKActionListener tkActionListener;

    /**
     * Passes a script call's name and argument to the bridge environment and returns its answer,
     * or null while scriptEnv has not been set.
     */
    private Object callBridge(String str, String str2) {
        ScriptEnvironment scriptEnvironment = this.scriptEnv;
        if (scriptEnvironment != null) {
            return scriptEnvironment.call(str, str2);
        }
        return null;
    }

    @Override // com.kwai.library.widget.popup.common.PopupInterface.ViewCallback
    public void onDestroy(@NonNull PopupController popupController) {
        // When PatchProxy handles the call it returns true and the body is skipped; the same guard
        // opens the other public methods here.
        if (PatchProxy.applyVoidOneRefs(popupController, this, ZendeTecDialog.class, "4")) {
            return;
        }
        // The activity is cleared only when a presenter exists, that is, after onCreateView has
        // run.
        PresenterV2 presenterV2 = this.presenter;
        if (presenterV2 != null) {
            presenterV2.destroy();
            this.activity = null;
        }
    }

    @Override // com.kwai.library.widget.popup.common.PopupInterface.ViewCallback
    @Nullable
    public View onCreateView(@NonNull PopupController popupController, @NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, @Nullable Bundle bundle) {
        Object applyFourRefs = PatchProxy.applyFourRefs(popupController, layoutInflater, viewGroup, bundle, this, ZendeTecDialog.class, "3");
        // Any result other than PatchProxyResult.class means PatchProxy produced the view, which
        // is returned as is.
        if (applyFourRefs != PatchProxyResult.class) {
            return (View) applyFourRefs;
        }
        // Kept so that dismiss() can close this popup later.
        this.popup = popupController;
        // Fallback for show types without a case: e.g. mShowType 103 reaches the default branch
        // and gets this cover layout with a SimpleDialogPresenter.
        int layoutId = DialogResourceIds.coupons_dialog_cover_layout;
        switch (this.dialogInfo.mShowType) {
            case 100:
                layoutId = DialogResourceIds.coupons_dialog_big_head_layout;
                this.presenter = new BigHeadDialogPresenter();
                break;
            case 101:
                layoutId = DialogResourceIds.coupons_dialog_big_picture_layout;
                this.presenter = new BigPictureDialogPresenter();
                break;
            case 102:
                layoutId = DialogResourceIds.coupons_dialog_gallery_layout;
                this.presenter = new MultiPicsDialogPresenter();
                break;
            case 106:
                layoutId = DialogResourceIds.coupons_dialog_closable_layout;
                this.presenter = new OnePictureDialogPresenter();
                break;
            case 109:
                layoutId = DialogResourceIds.coupons_dialog_tach_layout;
                TachDialogPresenter tachDialogPresenter = new TachDialogPresenter(this.scriptSource);
                // The bridge must be captured here, since callBridge, and through it the script
                // loaded in showTachTemplate, reach the presenter only via scriptEnv.
                this.scriptEnv = tachDialogPresenter.getBridge();
                this.presenter = tachDialogPresenter;
                break;
            default:
                this.presenter = new SimpleDialogPresenter();
                break;
        }
        // Inflated with the container's layout params but not attached to it; the returned view is
        // what the popup shows.
        View inflate = layoutInflater.inflate(layoutId, viewGroup, false);
        // The presenter first gets the inflated view, then the dialog info together with this
        // dialog as its listener.
        this.presenter.create(inflate);
        this.presenter.bind(this.dialogInfo, this);
        // Back press may cancel the dialog, but touches outside it do not.
        popupController.setCancelable(true);
        popupController.setCanceledOnTouchOutside(false);
        return inflate;
    }

    public void dismiss() {
        if (PatchProxy.applyVoid(null, this, ZendeTecDialog.class, "6")) {
            return;
        }
        this.popup.dismiss(3);
    }

    /**
     * Reports first and then dismisses; with no callback set the report is skipped but the popup
     * still closes.
     */
    public final void reportAndDismiss(@NonNull String str) {
        if (PatchProxy.applyVoidOneRefs(str, this, ZendeTecDialog.class, "9")) {
            return;
        }
        DialogHost dialogHost = this.callback;
        if (dialogHost != null) {
            dialogHost.report(str);
        }
        dismiss();
    }

    /**
     * Each setter returns this so a dialog can be configured in one chain before show().
     */
    public ZendeTecDialog setActionListener(ZendeTecActionListener zendeTecActionListener) {
        this.actionListener = zendeTecActionListener;
        return this;
    }

    public ZendeTecDialog setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public ZendeTecDialog setCallback(DialogHost dialogHost) {
        this.callback = dialogHost;
        return this;
    }

    public ZendeTecDialog setDialogInfo(BaseDialogInfo baseDialogInfo) {
        this.dialogInfo = baseDialogInfo;
        return this;
    }

    public ZendeTecDialog setScriptHost(ScriptHost scriptHost) {
        this.scriptHost = scriptHost;
        return this;
    }

    public ZendeTecDialog setTkActionListener(IZendeTecTKActionListener iZendeTecTKActionListener) {
        this.tkActionListener = iZendeTecTKActionListener;
        return this;
    }

    /**
     * activity and dialogInfo must be set first, because the builder is given the activity and
     * dialogInfo is read right away.
     */
    public void show() {
        if (PatchProxy.applyVoid(null, this, ZendeTecDialog.class, "1")) {
            return;
        }
        // This dialog is the view callback, so the popup calls onCreateView and onDestroy on it.
        PopupController.Builder builder = new DialogBuilder(this.activity).setPriority(50).setViewCallback(this).setAutoDismiss(true);
        // Show type 109 does not call builder.show here and is handed to showTachTemplate instead.
        if (this.dialogInfo.mShowType != 109) {
            // The popup's visibility events are passed on to PopupVisibilityHelper together with
            // this listener and the controller.
            builder.show(new PopupInterface.OnVisibilityListener() {
                @Override // com.kwai.library.widget.popup.common.PopupInterface.OnVisibilityListener
                public void onDiscard(PopupController popupController) {
                    PopupVisibilityHelper.addVisibilityListener(this, popupController);
                }

                @Override // com.kwai.library.widget.popup.common.PopupInterface.OnVisibilityListener
                public void onDismiss(PopupController popupController, int type) {
                    PopupVisibilityHelper.notifyVisibilityShown(this, popupController, type);
                }

                @Override // com.kwai.library.widget.popup.common.PopupInterface.OnVisibilityListener
                public void onDismissBeforeAnim(PopupController popupController, int type) {
                    PopupVisibilityHelper.notifyVisibilityHidden(this, popupController, type);
                }

                @Override // com.kwai.library.widget.popup.common.PopupInterface.OnVisibilityListener
                public void onShow(@NonNull PopupController popupController) {
                }

                @Override // com.kwai.library.widget.popup.common.PopupInterface.OnVisibilityListener
                public void onShowAfterAnim(PopupController popupController) {
                    PopupVisibilityHelper.detachVisibilityListener(this, popupController);
                }

                @Override // com.kwai.library.widget.popup.common.PopupInterface.OnVisibilityListener
                public void onPending(PopupController popupController) {
                    PopupVisibilityHelper.removeVisibilityListener(this, popupController);
                }
            });
        } else {
            showTachTemplate(builder);
        }
    }

    /**
     * Does nothing unless dialogInfo is a TachTemplateDialogInfo whose template id yields both a
     * script id and a cover.
     */
    public final void showTachTemplate(PopupController.Builder builder) {
        if (PatchProxy.applyVoidOneRefs(builder, this, ZendeTecDialog.class, "2")) {
            return;
        }
        BaseDialogInfo baseDialogInfo = this.dialogInfo;
        if (baseDialogInfo instanceof TachTemplateDialogInfo) {
            TachTemplateDialogInfo tachTemplateDialogInfo = (TachTemplateDialogInfo) baseDialogInfo;
            String scriptId = "";
            String cover = "";
            if (!TextUtils.isEmpty(tachTemplateDialogInfo.mTachTemplateId)) {
                // the template id holds two parts separated by '|'
                String[] split = tachTemplateDialogInfo.mTachTemplateId.split("\\|");
                // The pipe is escaped because split takes a regex; "s|c" gives script id "s" and
                // cover "c", parts after the second are ignored, and "s" or "s|" give a single
                // part because split drops trailing empty strings, so both values stay empty.
                if (split.length > 1) {
                    String id = split[0];
                    cover = split[1];
                    scriptId = id;
                }
            }
            // Both parts must be non-empty; the cover is used only in this check.
            if (TextUtils.isEmpty(scriptId) || TextUtils.isEmpty(cover)) {
                return;
            }
            // scriptHost must have been set through setScriptHost before this runs.
            this.script = this.scriptHost.getScript(scriptId);
            // An id the host does not know yields null, and nothing further happens.
            if (this.script != null) {
                // Calls from the script are routed by name and argument to callBridge, which
                // answers null until onCreateView has set scriptEnv.
                this.script.onCreate(this.activity, "", (name, args) -> callBridge(name, args));
                this.script.tryEvaluateScript(new IKwaiTKShowCallback() {});
            }
        }
    }

    @Override // com.braderia.plugin.kwaiui.dialog.ZendeTecActionListener
    public void onActionClick(@NonNull String str) {
        if (PatchProxy.applyVoidOneRefs(str, this, ZendeTecDialog.class, "7")) {
            return;
        }
        // Reports and dismisses before forwarding, so the outer listener runs after dismissal was
        // requested; the avatar, content and source handlers below keep the same order.
        reportAndDismiss(str);
        ZendeTecActionListener zendeTecActionListener = this.actionListener;
        if (zendeTecActionListener != null) {
            zendeTecActionListener.onActionClick(str);
        }
    }

    @Override // com.braderia.plugin.kwaiui.dialog.ZendeTecActionListener
    public void onAvatarClick(@NonNull String str) {
        if (PatchProxy.applyVoidOneRefs(str, this, ZendeTecDialog.class, "11")) {
            return;
        }
        reportAndDismiss(str);
        ZendeTecActionListener zendeTecActionListener = this.actionListener;
        if (zendeTecActionListener != null) {
            zendeTecActionListener.onAvatarClick(str);
        }
    }

    @Override // com.braderia.plugin.kwaiui.dialog.ZendeTecActionListener
    public void onCloseClick() {
        if (PatchProxy.applyVoid(null, this, ZendeTecDialog.class, "5")) {
            return;
        }
        // A close only dismisses; nothing is reported to the DialogHost.
        dismiss();
        ZendeTecActionListener zendeTecActionListener = this.actionListener;
        if (zendeTecActionListener != null) {
            zendeTecActionListener.onCloseClick();
        }
    }

    @Override // com.braderia.plugin.kwaiui.dialog.ZendeTecActionListener
    public void onContentClick(@NonNull String str) {
        if (PatchProxy.applyVoidOneRefs(str, this, ZendeTecDialog.class, "8")) {
            return;
        }
        reportAndDismiss(str);
        ZendeTecActionListener zendeTecActionListener = this.actionListener;
        if (zendeTecActionListener != null) {
            zendeTecActionListener.onContentClick(str);
        }
    }

    @Override // com.braderia.plugin.kwaiui.dialog.ZendeTecActionListener
    public void onSourceClick(@NonNull String str) {
        if (PatchProxy.applyVoidOneRefs(str, this, ZendeTecDialog.class, "10")) {
            return;
        }
        reportAndDismiss(str);
        ZendeTecActionListener zendeTecActionListener = this.actionListener;
        if (zendeTecActionListener != null) {
            zendeTecActionListener.onSourceClick(str);
        }
    }

    @Override // com.braderia.plugin.kwaiui.dialog.IZendeTecTKActionListener
    public void onTKCloseBtnClick(String str) {
        if (PatchProxy.applyVoidOneRefs(str, this, ZendeTecDialog.class, "12")) {
            return;
        }
        // The template close button is forwarded as onCloseClick to actionListener, not to
        // tkActionListener.
        dismiss();
        ZendeTecActionListener zendeTecActionListener = this.actionListener;
        if (zendeTecActionListener != null) {
            zendeTecActionListener.onCloseClick();
        }
    }

    @Override // com.braderia.plugin.kwaiui.dialog.IZendeTecTKActionListener
    public void onTKTargetUrlClick(String str, String url) {
        if (PatchProxy.applyVoidTwoRefs(str, url, this, ZendeTecDialog.class, "13")) {
            return;
        }
        // The url, not the first argument, is what gets reported; both values are then passed on
        // to tkActionListener.
        reportAndDismiss(url);
        IZendeTecTKActionListener iZendeTecTKActionListener = this.tkActionListener;
        if (iZendeTecTKActionListener != null) {
            iZendeTecTKActionListener.onTKTargetUrlClick(str, url);
        }
    }
}
