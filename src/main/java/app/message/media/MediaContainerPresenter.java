/*
 * Sizes a video message's media container to the full display width, with a height that keeps the
 * message's width-to-height ratio. onBind injects the message and onCreate finds the container.
 * onCreateView reads the display width and applies the size, and onUnbind applies it again with
 * the stored width.
 */
package app.message.media;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.config3.ViewIds;
import app.util.ViewBinder;
import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.message.sdk.message.KVideoMsg;
import com.kwai.robust.PatchProxy;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import screen.ScreenUtils;

public class MediaContainerPresenter extends PresenterV2 {

    /**
     * Display width in pixels, set in onCreateView before updateContainerSize first reads it; it
     * stays zero until then.
     */
    public int screenWidth;
    public RelativeLayout container;
    public KVideoMsg message;

    @Override
    public void onBind() {
        if (PatchProxy.applyVoid(null, this, MediaContainerPresenter.class, "1")) {
            return;
        }

        message = (KVideoMsg) inject("PAGE_MODEL");
    }

    @Override
    public void onCreate(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, MediaContainerPresenter.class, "2")) {
            return;
        }

        super.onCreate(view);

        container = (RelativeLayout) ViewBinder.findView(view, ViewIds.iv_container);
    }

    @Override
    public void onCreateView() {
        if (PatchProxy.applyVoid(null, this, MediaContainerPresenter.class, "3")) {
            return;
        }

        screenWidth = ScreenUtils.getDisplayWidth(App.Companion.getInstance().getApplication().getApplicationContext());
        updateContainerSize();
    }

    @Override
    public void onUnbind() {
        if (PatchProxy.applyVoid(null, this, MediaContainerPresenter.class, "4")) {
            return;
        }

        super.onUnbind();

        updateContainerSize();
    }

    public final void updateContainerSize() {
        if (PatchProxy.applyVoid(null, this, MediaContainerPresenter.class, "5")) {
            return;
        }

        // A zero width or height leaves the layout params untouched, which also avoids dividing by
        // zero. Example: a 1080x1920 message on a 720-pixel display gives height 1920*720/1080 =
        // 1280.
        if (message.getWidth() != 0 && message.getHeight() != 0) {
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = message.getHeight() * screenWidth / message.getWidth();
            container.setLayoutParams(layoutParams);
        }
    }
}
