/*
 * Fills a dialog with a title, a cover picture and an optional clickable footer, all from an
 * injected SimpleDialogInfo. bindViews looks up the three views and wires close and footer clicks;
 * onBind then writes the title, footer text and picture URL into them. Close and footer taps are
 * passed on to the injected ZendeTecDialog, the footer tap only when there is a target URL.
 * getObjectByTag and getObjectsByTag return a new SimpleDialogInjector for the "injector" tag.
 */
package app.tokendialog;

import android.view.View;
import android.widget.TextView;

import com.kwai.robust.PatchProxy;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.plugin.zendetec.model.SimpleDialogInfo;
import com.velbeno.utility.TextUtils;
import com.braderia.plugin.kwaiui.dialog.ZendeTecDialog;

import app.bind.TaggedObjectProvider;
import app.resources2.ResIds;
import app.views.ViewBinder;

import java.util.HashMap;
import java.util.Map;

public class SimpleDialogPresenter extends PresenterV2 implements TaggedObjectProvider {
    @Inject
    public SimpleDialogInfo dialogInfo;
    @Inject
    public ZendeTecDialog dialogListener;
    /**
     * Looked up by ResIds.subTitleViewId; onBind puts mTitle into it.
     */
    public TextView titleView;
    public KwaiImageView coverImage;
    public TextView footerView;

    private void onCloseClicked(View view) {
        handleCloseClick();
    }

    private void onFooterClicked(View view) {
        handleSourceClick();
    }

    @Override
    public void bindViews(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, SimpleDialogPresenter.class, "1")) {
            return;
        }
        super.bindViews(view);
        this.titleView = (TextView) ViewBinder.findView(view, ResIds.subTitleViewId);
        this.coverImage = (KwaiImageView) ViewBinder.findView(view, ResIds.coverImageId);
        this.footerView = (TextView) ViewBinder.findView(view, ResIds.footerViewId);
        ViewBinder.setOnClick(view, this::onCloseClicked, ResIds.closeButtonId);
        // Only the close button and the footer get click handlers; the cover image is display
        // only.
        ViewBinder.setOnClick(view, this::onFooterClicked, ResIds.footerViewId);
    }

    @Override
    public void onBind() {
        if (PatchProxy.applyVoid(null, this, SimpleDialogPresenter.class, "2")) {
            return;
        }
        super.onBind();
        // dialogInfo is dereferenced directly, so injection must have set it before onBind runs.
        this.titleView.setText(this.dialogInfo.mTitle);
        // Empty footer text hides the footer but keeps its space, because INVISIBLE is used rather
        // than GONE.
        if (TextUtils.isEmpty(this.dialogInfo.mFooterText)) {
            this.footerView.setVisibility(View.INVISIBLE);
        } else {
            this.footerView.setText(this.dialogInfo.mFooterText);
            this.footerView.setVisibility(View.VISIBLE);
        }
        // A footer without a target URL cannot be clicked and drops its compound drawables, in
        // line with handleSourceClick refusing to forward an empty URL.
        if (TextUtils.isEmpty(this.dialogInfo.mFooterTargetUrl)) {
            this.footerView.setClickable(false);
            this.footerView.setCompoundDrawables(null, null, null, null);
        }
        this.coverImage.bindUrl(this.dialogInfo.mBigPicUrl);
    }

    @Override
    public Object getObjectByTag(String str) {
        // str must not be null; tags other than "injector" return null.
        if (str.equals("injector")) {
            return new SimpleDialogInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        Map<Class, Object> hashMap = new HashMap();
        if (str.equals("injector")) {
            // The map always holds one entry keyed by this presenter class, whose value is null
            // for any tag but "injector".
            hashMap.put(SimpleDialogPresenter.class, new SimpleDialogInjector());
        } else {
            hashMap.put(SimpleDialogPresenter.class, null);
        }
        return hashMap;
    }

    public void handleCloseClick() {
        if (PatchProxy.applyVoid(null, this,SimpleDialogPresenter.class, "3")) {
            return;
        }
        // Close needs only the listener, not the dialog info.
        ZendeTecDialog zendeTecDialog = this.dialogListener;
        if (zendeTecDialog != null) {
            zendeTecDialog.onCloseClick();
        }
    }

    public void handleSourceClick() {
        if (PatchProxy.applyVoid(null, this, SimpleDialogPresenter.class, "4")) {
            return;
        }
        // Android's TextUtils.isEmpty treats both null and "" as empty, so either one blocks the
        // callback.
        if (!(this.dialogListener == null || android.text.TextUtils.isEmpty(this.dialogInfo.mFooterTargetUrl))) {
            this.dialogListener.onSourceClick(this.dialogInfo.mFooterTargetUrl);
        }
    }
}
