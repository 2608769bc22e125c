/*
 * Fills a big-head dialog layout from an injected BigHeadDialogInfo and passes clicks on to an
 * injected dialog. N looks up the icon, title, subtitle, action button and footer views and wires
 * four click handlers; Y then sets texts, icon and visibility from dialogInfo. Each click calls a
 * public perform method, which forwards the matching target URL to the dialog only when the dialog
 * is set and TextUtils.k is false for that URL. For the "injector" tag it hands out a
 * BigHeadDialogInjector, which fills the two @Inject fields; Y dereferences dialogInfo, so
 * injection must happen first.
 */
package app.tokendialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.bind.TaggedObjectProvider;
import app.resources2.BadgeResIds;
import app.resources2.ResIds;

import com.kwai.robust.PatchProxy;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.plugin.zendetec.model.BigHeadDialogInfo;
import com.velbeno.utility.TextUtils;
import com.braderia.plugin.kwaiui.dialog.ZendeTecDialog;

import app.views.ViewBinder;

import java.util.HashMap;
import java.util.Map;

public class BigHeadDialogPresenter extends PresenterV2 implements TaggedObjectProvider {
    /**
     * Set by BigHeadDialogInjector.put and nulled by its remove; the perform methods check it for
     * null.
     */
    @Inject
    public ZendeTecDialog dialog;
    public KwaiImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView footerView;
    @Inject
    public BigHeadDialogInfo dialogInfo;
    public Button actionButton;

    @Override
    public void N(View rootView) {
        if (PatchProxy.applyVoidOneRefs(rootView, this, BigHeadDialogPresenter.class, "1")) {
            return;
        }
        super.N(rootView);
        // Each lookup is cast; a view of another type under that id throws ClassCastException
        // here.
        iconView = (KwaiImageView) ViewBinder.findView(rootView, ResIds.ICON);
        titleView = (TextView) ViewBinder.findView(rootView, ResIds.TITLE);
        subtitleView = (TextView) ViewBinder.findView(rootView, ResIds.SUBTITLE);
        actionButton = (Button) ViewBinder.findView(rootView, ResIds.ACTION_BUTTON);
        footerView = (TextView) ViewBinder.findView(rootView, ResIds.FOOTER);
        ViewBinder.setOnClick(rootView, this::onCloseButtonClick, ResIds.CLOSE_BUTTON);
        ViewBinder.setOnClick(rootView, this::onActionButtonClick, ResIds.ACTION_BUTTON);
        ViewBinder.setOnClick(rootView, this::onAvatarButtonClick, ResIds.ICON);
        // Registering a listener makes the footer clickable; Y may turn that off again.
        ViewBinder.setOnClick(rootView, this::onFooterButtonClick, ResIds.FOOTER);
    }

    @Override
    public void Y() {
        if (PatchProxy.applyVoid(null, this, BigHeadDialogPresenter.class, "2")) {
            return;
        }
        super.Y();
        // When TextUtils.k holds for the footer text, the footer is GONE and takes no space in the
        // layout.
        if (TextUtils.k(dialogInfo.mFooterText)) {
            footerView.setVisibility(View.GONE);
        } else {
            footerView.setText(dialogInfo.mFooterText);
            footerView.setVisibility(View.VISIBLE);
        }
        // Checked apart from the footer text, so a visible footer can still be made non-clickable.
        // This runs after N registered the listener, so setClickable(false) overrides the
        // clickability the listener gave, and the trailing drawables are removed.
        if (TextUtils.k(dialogInfo.mFooterTargetUrl)) {
            footerView.setClickable(false);
            footerView.setCompoundDrawables(null, null, null, null);
        }
        iconView.bindUrl(dialogInfo.mIconUrl);
        iconView.setPlaceHolderImage(BadgeResIds.ICON_TWO);
        subtitleView.setText(dialogInfo.mSubTitle);
        // INVISIBLE rather than GONE, so the subtitle keeps its space and the title and button do
        // not shift.
        if (TextUtils.k(dialogInfo.mSubTitle)) {
            subtitleView.setVisibility(View.INVISIBLE);
        } else {
            subtitleView.setVisibility(View.VISIBLE);
        }
        titleView.setText(dialogInfo.mTitle);
        actionButton.setText(dialogInfo.mActionButtonText);
    }

    private void onCloseButtonClick(View view) {
        performClose();
    }

    /**
     * Closes through the dialog only when one was injected; unlike the other actions, it needs no
     * URL.
     */
    public void performClose() {
        if (PatchProxy.applyVoid(null, this, BigHeadDialogPresenter.class, "3")) {
            return;
        }
        if (dialog != null) {
            dialog.onCloseClick();
        }
    }

    private void onActionButtonClick(View view) {
        performAction();
    }

    public void performAction() {
        if (PatchProxy.applyVoid(null, this, BigHeadDialogPresenter.class, "4")) {
            return;
        }
        // dialogInfo is dereferenced here, so it must be injected; the action is forwarded only
        // when TextUtils.k is false for its URL.
        if (dialog != null && !TextUtils.k(dialogInfo.mActionButtonTargetUrl)) {
            dialog.onActionClick(dialogInfo.mActionButtonTargetUrl);
        }
    }

    private void onAvatarButtonClick(View view) {
        performAvatarClick();
    }

    public void performAvatarClick() {
        if (PatchProxy.applyVoid(null, this, BigHeadDialogPresenter.class, "5")) {
            return;
        }
        if (dialog != null && !TextUtils.k(dialogInfo.mIconTargetUrl)) {
            dialog.onAvatarClick(dialogInfo.mIconTargetUrl);
        }
    }

    private void onFooterButtonClick(View view) {
        performFooterClick();
    }

    public void performFooterClick() {
        if (PatchProxy.applyVoid(null, this, BigHeadDialogPresenter.class, "6")) {
            return;
        }
        if (dialog != null && !TextUtils.k(dialogInfo.mFooterTargetUrl)) {
            dialog.onSourceClick(dialogInfo.mFooterTargetUrl);
        }
    }

    @Override
    public Object getObjectByTag(String s) {
        // A null tag throws NullPointerException; any tag other than "injector" gives null.
        if (s.equals("injector")) {
            return new BigHeadDialogInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String s) {
        // The map always holds one entry keyed by this class; unknown tags map it to null rather
        // than giving an empty map.
        Map<Class, Object> map = new HashMap<>();
        if (s.equals("injector")) {
            map.put(BigHeadDialogPresenter.class, new BigHeadDialogInjector());
        } else {
            map.put(BigHeadDialogPresenter.class, null);
        }
        return map;
    }
}
