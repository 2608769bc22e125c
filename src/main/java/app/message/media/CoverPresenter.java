package app.message.media;

import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.controller.ControllerListener;
import com.kuaishou.merchant.message.sdk.message.KVideoMsg;
import com.kwai.imsdk.internal.uri.KSUri;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.gifshow.message.kwailink.IMTokenManager;
import com.velbeno.gifshow.message.kwailink.RefreshTokenListener;

import app.util.ViewBinder;
import app.config3.ViewIds;

import app.uiutil.CollectionUtils2;

import im.chat.ChatMessageManager;

import java.util.List;

public class CoverPresenter extends PresenterV2 {
    public KVideoMsg message;
    public KwaiImageView coverImage;

    @Override
    public void D() {
        this.message = (KVideoMsg) K("PAGE_MODEL");
    }

    @Override
    public void N(View rootView) {
        super.N(rootView);
        coverImage = (KwaiImageView) ViewBinder.findView(rootView, ViewIds.cover);
    }

    @Override
    public void Y() {
        super.Y();
        if (!TextUtils.isEmpty(message.getCoverUri())) {
            if (message.getCoverUri().startsWith("ks://")) {
                KSUri ksUri = new KSUri(message.getCoverUri());
                // Messages with no sub-business fall back to the MERCHANT manager.
                String bizType = TextUtils.isEmpty(message.getSubBiz()) ? "MERCHANT" : message.getSubBiz();
                List<String> urlList = ChatMessageManager.getInstance(bizType).resolveUriList(ksUri);
                // An empty or missing URL list leaves the image unbound.
                if (CollectionUtils2.isEmpty(urlList)) {
                    return;
                }
                coverImage.bindUrls(urlList, (ControllerListener) new RefreshTokenListener() {
                    @Override
                    public void onFailure(String s, Throwable throwable) {
                        // Only failures whose message text contains code=401 start a token
                        // refresh; other failures are ignored.
                        if (throwable != null && throwable.getMessage() != null && throwable.getMessage().contains("code=401")) {
                            IMTokenManager.INSTANCE.refreshToken();
                        }
                    }
                });
            } else {
                coverImage.bindUrl(message.getCoverUri());
            }
        }
    }
}
