/*
 * Fills a big-picture dialog layout from an injected BigPictureDialogInfo and passes clicks on to
 * an injected dialog. N looks up the icon, title, big picture, action button and footer views and
 * wires five click handlers. Y sets texts and images, hides the footer while moving the action
 * button's margin when there is no footer text, and sizes the big picture from screen orientation
 * and aspect ratio before binding its URL. Each perform method forwards a target URL to the dialog
 * only when the dialog is set and TextUtils.k is false for that URL. The "injector" tag yields a
 * BigPictureDialogInjector.
 */
package app.tokendialog;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bind.TaggedObjectProvider;
import app.resource2.ResourceUtils;
import app.resources2.BadgeResIds;
import app.resources2.IconResIds;
import app.resources2.ResIds;

import com.kwai.robust.PatchProxy;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.plugin.zendetec.model.BigPictureDialogInfo;
import com.velbeno.utility.TextUtils;
import com.braderia.plugin.kwaiui.dialog.ZendeTecDialog;

import app.views.ViewBinder;

import java.util.HashMap;
import java.util.Map;

public class BigPictureDialogPresenter extends PresenterV2 implements TaggedObjectProvider {

    @Inject
    public ZendeTecDialog dialog;
    public KwaiImageView iconView;
    public TextView titleView;
    /**
     * Its height is rewritten by adjustBigPictureHeight on each Y call.
     */
    public KwaiImageView bigPictureView;
    public TextView footerView;
    @Inject
    public BigPictureDialogInfo dialogInfo;
    public Button actionButton;

    @Override
    public void N(View rootView) {
        if (PatchProxy.applyVoidOneRefs(rootView, this, BigPictureDialogPresenter.class, "1")) {
            return;
        }
        super.N(rootView);
        iconView = (KwaiImageView) ViewBinder.findView(rootView, ResIds.ICON);
        titleView = (TextView) ViewBinder.findView(rootView, ResIds.TITLE);
        bigPictureView = (KwaiImageView) ViewBinder.findView(rootView, ResIds.BIG_PICTURE);
        actionButton = (Button) ViewBinder.findView(rootView, ResIds.ACTION_BUTTON);
        footerView = (TextView) ViewBinder.findView(rootView, ResIds.FOOTER);
        ViewBinder.setOnClick(rootView, this::onCloseButtonClick, ResIds.CLOSE_BUTTON);
        ViewBinder.setOnClick(rootView, this::onActionButtonClick, ResIds.ACTION_BUTTON);
        ViewBinder.setOnClick(rootView, this::onBigPictureClick, ResIds.BIG_PICTURE);
        ViewBinder.setOnClick(rootView, this::onFooterButtonClick, ResIds.FOOTER);
        // The icon gets its own handler, which forwards mIconTargetUrl through performAvatarClick.
        ViewBinder.setOnClick(rootView, this::onAvatarClick, ResIds.ICON);
    }

    @Override
    public void Y() {
        if (PatchProxy.applyVoid(null, this, BigPictureDialogPresenter.class, "2")) {
            return;
        }
        super.Y();
        iconView.bindUrl(dialogInfo.mIconUrl);
        iconView.setPlaceHolderImage(BadgeResIds.ICON_TWO);
        titleView.setText(dialogInfo.mTitle);
        // hideFooter is used instead of a bare GONE so that the action button's bottom margin is
        // also changed.
        if (TextUtils.k(dialogInfo.mFooterText)) {
            hideFooter();
        } else {
            footerView.setText(dialogInfo.mFooterText);
            footerView.setVisibility(View.VISIBLE);
        }
        // Runs after N registered the footer listener, so setClickable(false) here wins over the
        // clickability that gave.
        if (TextUtils.k(dialogInfo.mFooterTargetUrl)) {
            footerView.setClickable(false);
            footerView.setCompoundDrawables(null, null, null, null);
        }
        actionButton.setText(dialogInfo.mActionButtonText);
        // The picture's layout height is set before its URL is bound.
        adjustBigPictureHeight();
        bigPictureView.bindUrl(dialogInfo.mBigPicUrl);
        bigPictureView.setPlaceHolderImage(BadgeResIds.ICON_ONE);
    }

    private void onCloseButtonClick(View view) {
        performClose();
    }

    public void performClose() {
        if (PatchProxy.applyVoid(null, this, BigPictureDialogPresenter.class, "5")) {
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
        if (PatchProxy.applyVoid(null, this, BigPictureDialogPresenter.class, "7")) {
            return;
        }
        if (dialog != null && !TextUtils.k(dialogInfo.mActionButtonTargetUrl)) {
            dialog.onActionClick(dialogInfo.mActionButtonTargetUrl);
        }
    }

    private void onBigPictureClick(View view) {
        performBigPicClick();
    }

    public void performBigPicClick() {
        if (PatchProxy.applyVoid(null, this, BigPictureDialogPresenter.class, "8")) {
            return;
        }
        if (dialog != null && !TextUtils.k(dialogInfo.mBigPicTargetUrl)) {
            // A big-picture click reaches the dialog as onContentClick with mBigPicTargetUrl.
            dialog.onContentClick(dialogInfo.mBigPicTargetUrl);
        }
    }


    private void onFooterButtonClick(View view) {
        performFooterClick();
    }

    public void performFooterClick() {
        if (PatchProxy.applyVoid(null, this, BigPictureDialogPresenter.class, "9")) {
            return;
        }
        if (dialog != null && !TextUtils.k(dialogInfo.mFooterTargetUrl)) {
            dialog.onSourceClick(dialogInfo.mFooterTargetUrl);
        }
    }

    private void onAvatarClick(View view) {
        performAvatarClick();
    }

    public void performAvatarClick() {
        if (PatchProxy.applyVoid(null, this, BigPictureDialogPresenter.class, "6")) {
            return;
        }
        if (dialog != null && !TextUtils.k(dialogInfo.mIconTargetUrl)) {
            dialog.onAvatarClick(dialogInfo.mIconTargetUrl);
        }
    }

    /**
     * Also changes the action button's bottom margin; the cast requires the button's parent to be
     * a LinearLayout, otherwise ClassCastException.
     */
    public final void hideFooter() {
        if (PatchProxy.applyVoid(null, this, BigPictureDialogPresenter.class, "4")) {
            return;
        }
        footerView.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) actionButton.getLayoutParams();
        // The dimension is resolved to whole pixels before it is set as the margin.
        layoutParams.bottomMargin = ResourceUtils.getDimenPixels(IconResIds.ICON_TERTIARY);
        actionButton.setLayoutParams(layoutParams);
    }

    @Override
    public Object getObjectByTag(String s) {
        // A null tag throws NullPointerException; tags other than "injector" give null.
        if (s.equals("injector")) {
            return new BigPictureDialogInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String s) {
        // Always one entry keyed by this class; unknown tags map it to null.
        Map<Class, Object> map = new HashMap<>();
        if (s.equals("injector")) {
            map.put(BigPictureDialogPresenter.class, new BigPictureDialogInjector());
        } else {
            map.put(BigPictureDialogPresenter.class, null);
        }
        return map;
    }


    /**
     * Landscape sets a fixed height from ICON_PRIMARY. Portrait divides ICON_SECONDARY's pixel
     * size by mAspectRatio only when the ratio exceeds 1. For example, 601 px and a ratio of 2.0
     * give 300.5, truncated to 300. A ratio of 1.0 or less leaves the layout height unchanged.
     */
    public final void adjustBigPictureHeight() {
        if (PatchProxy.applyVoid(null, this, BigPictureDialogPresenter.class, "3")) {
            return;
        }
        Activity activity = getActivity();
        // Without an activity the picture keeps its layout height.
        if (activity == null) {
            return;
        }
        boolean isLandscape;
        int screenOrientation = activity.getRequestedOrientation();
        // With no requested orientation, the current configuration decides; missing resources
        // count as portrait.
        if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            isLandscape = activity.getResources() != null
                    && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        } else {
            // Only these three requested values count as landscape; any other requested value
            // takes the portrait branch.
            isLandscape = screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    || screenOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    || screenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        }
        if (isLandscape) {
            // getActivity is called again here; the null check above covers it. The params are
            // changed in place, not reassigned.
            bigPictureView.getLayoutParams().height = getActivity().getResources()
                    .getDimensionPixelOffset(IconResIds.ICON_PRIMARY);
        } else {
            if (dialogInfo.mAspectRatio > 1.0F) {
                // The cast to int truncates toward zero, so fractional pixels are dropped.
                bigPictureView.getLayoutParams().height = (int) (F().getResources()
                        .getDimensionPixelOffset(IconResIds.ICON_SECONDARY) / dialogInfo.mAspectRatio);
            }
        }
    }
}
