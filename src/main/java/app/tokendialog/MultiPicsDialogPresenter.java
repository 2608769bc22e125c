/*
 * Drives a dialog that shows a title block, an icon, a gallery of cover images, an action button
 * and a footer, all filled from an injected MultiPicsDialogInfo. bindViews looks up the views and
 * wires close, action and footer clicks; onBind then fills them, splitting pipe-separated URL
 * strings into lists. Taps are forwarded to the injected ZendeTecDialog: gallery taps go through
 * onProgress, the others through closeDialog, handleActionClick and handleSourceClick. The tag
 * lookups hand out a fresh MultiPicsDialogInjector, the type that sets dialogInfo and
 * dialogListener.
 */
package app.tokendialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.kwai.robust.PatchProxy;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.plugin.zendetec.model.MultiPicsDialogInfo;
import com.velbeno.utility.TextUtils;
import com.braderia.plugin.kwaiui.dialog.ZendeTecDialog;
import com.braderia.plugin.kwaiui.widget.ZendeTecGalleryView;

import app.bind.TaggedObjectProvider;
import app.callback2.ProgressListener;
import app.log.Logger2;
import app.resources2.BadgeResIds;
import app.resources2.ResIds;
import app.views.ViewBinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiPicsDialogPresenter extends PresenterV2 implements ProgressListener, TaggedObjectProvider {
    /**
     * Set by MultiPicsDialogInjector.put and cleared by its remove; onBind and the click handlers
     * read it.
     */
    @Inject
    public MultiPicsDialogInfo dialogInfo;
    /**
     * Receives every click callback. Each forwarding method checks it for null, so a presenter
     * without it ignores taps.
     */
    @Inject
    public ZendeTecDialog dialogListener;

    public Button actionButton;
    public TextView titleView;
    public TextView subTitleView;
    public KwaiImageView coverImage;
    public TextView footerView;
    public ZendeTecGalleryView galleryView;
    public View titleContainer;

    private void onCloseClicked(View view) {
        closeDialog();
    }

    private void onActionClicked(View view) {
        handleActionClick();
    }

    private void onSourceClicked(View view) {
        handleSourceClick();
    }

    @Override
    public void bindViews(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, MultiPicsDialogPresenter.class, "1")) {
            return;
        }
        super.bindViews(view);
        this.coverImage = (KwaiImageView) ViewBinder.findView(view, ResIds.iconImageId);
        this.titleView = (TextView) ViewBinder.findView(view, ResIds.titleViewId);
        this.subTitleView = (TextView) ViewBinder.findView(view, ResIds.subTitleViewId);
        this.actionButton = (Button) ViewBinder.findView(view, ResIds.actionButtonId);
        this.footerView = (TextView) ViewBinder.findView(view, ResIds.footerViewId);
        this.galleryView = (ZendeTecGalleryView) ViewBinder.findView(view, ResIds.galleryViewId);
        this.titleContainer = ViewBinder.findView(view, ResIds.titleContainerId);
        // The footer view is both a text display and the source-click target; onBind later turns
        // off its clicks when there is no footer target URL.
        ViewBinder.setOnClick(view, this::onCloseClicked, ResIds.closeButtonId);
        ViewBinder.setOnClick(view, this::onActionClicked, ResIds.actionButtonId);
        ViewBinder.setOnClick(view, this::onSourceClicked, ResIds.footerViewId);
    }

    @Override
    public void onBind() {
        if (PatchProxy.applyVoid(null, this, MultiPicsDialogPresenter.class, "2")) {
            return;
        }
        super.onBind();
        // The title is bound before the null checks below, so bindTitle runs, and may hide the
        // title container, even when dialogInfo or mCoverUrls is null.
        bindTitle();
        MultiPicsDialogInfo multiPicsDialogInfo = this.dialogInfo;
        // With no cover URL string the method stops here, leaving the gallery, action button text,
        // footer and icon as they were.
        if (multiPicsDialogInfo == null || multiPicsDialogInfo.mCoverUrls == null) {
            return;
        }
        // The pipe is escaped because split takes a regex. For example, "a.jpg|b.jpg" gives two
        // images, and "a.jpg|b.jpg|" also gives two because split drops trailing empty strings.
        String[] split = this.dialogInfo.mCoverUrls.split("\\|");
        List<String> picList = new ArrayList<>(split.length);
        Collections.addAll(picList, split);
        this.galleryView.bindImages(picList, BadgeResIds.GALLERY_PLACEHOLDER);
        // This presenter is the gallery's click listener, and taps arrive in onProgress with an
        // index.
        this.galleryView.setGalleryImageClickListener(this);
        this.actionButton.setText(this.dialogInfo.mActionButtonText);
        // INVISIBLE rather than GONE keeps the footer's space in the layout when there is no
        // footer text.
        if (TextUtils.isEmpty(this.dialogInfo.mFooterText)) {
            this.footerView.setVisibility(View.INVISIBLE);
        } else {
            this.footerView.setText(this.dialogInfo.mFooterText);
            this.footerView.setVisibility(View.VISIBLE);
        }
        // Without a target URL the footer still shows its text but stops taking clicks and loses
        // its compound drawables.
        if (TextUtils.isEmpty(this.dialogInfo.mFooterTargetUrl)) {
            this.footerView.setClickable(false);
            this.footerView.setCompoundDrawables(null, null, null, null);
        }
        this.coverImage.bindUrl(this.dialogInfo.mIconUrl);
    }

    @Override
    public Object getObjectByTag(String str) {
        // str must be non-null because equals is called on it; any tag other than "injector"
        // yields null.
        if (str.equals("injector")) {
            return new MultiPicsDialogInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        // The map always has exactly one entry, keyed by this presenter class. Its value is a new
        // injector for "injector" and null for any other tag.
        Map<Class, Object> hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(MultiPicsDialogPresenter.class, new MultiPicsDialogInjector());
        } else {
            hashMap.put(MultiPicsDialogPresenter.class, null);
        }
        return hashMap;
    }

    @Override
    public void onProgress(int i) {
        if (PatchProxy.isSupport(MultiPicsDialogPresenter.class) && PatchProxy.applyVoidOneRefs(i, this, MultiPicsDialogPresenter.class, "7")) {
            return;
        }
        // The index is logged before the null checks, so every call is logged even when nothing is
        // forwarded.
        Logger2.log("click", "index: " + i);
        if (this.dialogListener == null || this.dialogInfo == null || this.dialogInfo.mCoverTargetUrls == null) {
            return;
        }
        // Target URLs are split on the same pipe separator as cover URLs, and entry i is taken as
        // the target for index i. For example, with "u0||u2", i = 1 gives an empty entry and no
        // callback, and i = 3 is out of range and also does nothing.
        String[] split = this.dialogInfo.mCoverTargetUrls.split("\\|");
        if (split != null && split.length > 0 && i < split.length && !TextUtils.isEmpty(split[i])) {
            this.dialogListener.onContentClick(split[i]);
        }
    }

    public void handleActionClick() {
        if (PatchProxy.applyVoid(null, this, MultiPicsDialogPresenter.class, "4")) {
            return;
        }
        // Forwards only when a listener is present and the action target URL is non-empty.
        // dialogInfo must already be injected, since it is read directly.
        if (!(this.dialogListener == null || TextUtils.isEmpty(this.dialogInfo.mActionButtonTargetUrl))) {
            this.dialogListener.onActionClick(this.dialogInfo.mActionButtonTargetUrl);
        }
    }

    public void closeDialog() {
        if (PatchProxy.applyVoid(null,this,MultiPicsDialogPresenter.class, "3")) {
            return;
        }
        // Copying to a local keeps the null check and the call on the same reference.
        ZendeTecDialog zendeTecDialog = this.dialogListener;
        if (zendeTecDialog != null) {
            zendeTecDialog.onCloseClick();
        }
    }
    public void handleSourceClick() {
        if (PatchProxy.applyVoid(null, this, MultiPicsDialogPresenter.class, "5")) {
            return;
        }
        // No callback is made when the footer target URL is empty, which matches onBind turning
        // off the footer's clicks in that case.
        if (!(this.dialogListener == null || TextUtils.isEmpty(this.dialogInfo.mFooterTargetUrl))) {
            this.dialogListener.onSourceClick(this.dialogInfo.mFooterTargetUrl);
        }
    }

    public final void bindTitle() {
        if (PatchProxy.applyVoid(null, this, MultiPicsDialogPresenter.class, "6")) {
            return;
        }
        // An empty title hides the whole title container, subtitle included, and leaves both text
        // views unset.
        if (this.dialogInfo == null || TextUtils.isEmpty(this.dialogInfo.mTitle)) {
            this.titleContainer.setVisibility(View.GONE);
            return;
        }
        this.titleView.setText(this.dialogInfo.mTitle);
        this.subTitleView.setText(this.dialogInfo.mSubTitle);
    }
}
