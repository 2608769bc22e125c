/*
 * Presents a single large picture with a close button, loading mBigPicUrl from the injected
 * OnePictureDialogInfo into the cover image. bindViews finds the cover image, gives it a
 * placeholder, and wires clicks on the close button and the cover image; onBind then loads the
 * picture URL. Clicks go to the injected ZendeTecDialog, and a tap on the cover image forwards
 * mBigPicTargetUrl as a content click. The tag lookups supply a fresh OnePictureDialogInjector for
 * the "injector" tag.
 */
package app.tokendialog;

import android.view.View;

import com.kwai.robust.PatchProxy;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.plugin.zendetec.model.OnePictureDialogInfo;
import com.velbeno.utility.TextUtils;
import com.braderia.plugin.kwaiui.dialog.ZendeTecDialog;

import app.bind.TaggedObjectProvider;
import app.resources2.BadgeResIds;
import app.resources2.ResIds;
import app.views.ViewBinder;

import java.util.HashMap;
import java.util.Map;

public class OnePictureDialogPresenter extends PresenterV2 implements TaggedObjectProvider {
    @Inject
    public OnePictureDialogInfo dialogInfo;
    @Inject
    public ZendeTecDialog dialogListener;
    /**
     * Serves both as the picture display and as the content-click target.
     */
    public KwaiImageView coverImage;

    private void onCloseClicked(View view) {
        handleCloseClick();
    }

    private void onContentClicked(View view) {
        handleContentClick();
    }

    @Override
    public void bindViews(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, OnePictureDialogPresenter.class, "1")) {
            return;
        }
        super.bindViews(view);
        this.coverImage = (KwaiImageView) ViewBinder.findView(view, ResIds.coverImageId);
        // The placeholder is set when views are bound, so it shows until onBind supplies a URL and
        // stays when dialogInfo is null.
        this.coverImage.setPlaceHolderImage(BadgeResIds.PICTURE_PLACEHOLDER);
        ViewBinder.setOnClick(view, this::onCloseClicked, ResIds.closeButtonId);
        ViewBinder.setOnClick(view, this::onContentClicked, ResIds.coverImageId);

    }

    @Override
    public void onBind() {
        if (PatchProxy.applyVoid(null, this, OnePictureDialogPresenter.class, "2")) {
            return;
        }
        super.onBind();
        // A null dialogInfo leaves the cover image showing only its placeholder.
        if (this.dialogInfo != null) {
            this.coverImage.bindUrl(this.dialogInfo.mBigPicUrl);
        }
    }

    @Override
    public Object getObjectByTag(String str) {
        // str must be non-null because equals is called on it; other tags return null.
        if (str.equals("injector")) {
            return new OnePictureDialogInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        // The map has exactly one entry, keyed by this presenter class; its value is null unless
        // the tag is "injector".
        Map<Class, Object> hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(OnePictureDialogPresenter.class, new OnePictureDialogInjector());
        } else {
            hashMap.put(OnePictureDialogPresenter.class, null);
        }
        return hashMap;
    }

    public void handleCloseClick() {
        if (PatchProxy.applyVoid(null, this, OnePictureDialogPresenter.class, "3")) {
            return;
        }
        // Close is forwarded whenever a listener exists and needs no dialog info.
        ZendeTecDialog zendeTecDialog = this.dialogListener;
        if (zendeTecDialog != null) {
            zendeTecDialog.onCloseClick();
        }
    }

    public void handleContentClick() {
        if (PatchProxy.applyVoid(null, this, OnePictureDialogPresenter.class, "4")) {
            return;
        }
        // The click is forwarded only when a listener and info are injected and the target URL is
        // non-empty.
        if (!(this.dialogListener == null || this.dialogInfo == null
                || TextUtils.isEmpty(this.dialogInfo.mBigPicTargetUrl))) {
            this.dialogListener.onContentClick(this.dialogInfo.mBigPicTargetUrl);
        }
    }
}
