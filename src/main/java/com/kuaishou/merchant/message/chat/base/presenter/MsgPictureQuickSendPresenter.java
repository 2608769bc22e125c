/*
 * Shows a floating quick-send panel for the newest picture in the device album and lets the user
 * send it after a preview. Opening the album panel queries the album on the IO scheduler and keeps
 * the media only if it is recent and not in the MediaCacheHelper cache. Then, on the main thread,
 * it calls deleteCache and shows the media. The panel is inflated lazily from a ViewStub and fades
 * in. It is hidden by a delayed runnable, a touch outside it, a float-pop signal naming another
 * panel, or a click. A click opens the preview screen, and an OK result carrying an image QMedia
 * is pushed to senderSubject.
 */
package com.kuaishou.merchant.message.chat.base.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.TextView;

import app.util.ViewBinder;
import app.media.cache.MediaCacheHelper;
import imageload.MediaImageBinder;
import panel.PanelSwitchStatus;
import res.R;
import app.resource2.ResourceUtils;
import scheduler.SchedulerHolder;
import app.registry.ProviderRegistry;
import util.IntentUtils2;
import util.ScreenUtils;
import app.common.TouchHitUtils;

import com.facebook.drawee.controller.BaseControllerListener;
import com.google.common.collect.Lists;
import com.kuaishou.merchant.core.base.BaseFragmentActivity;
import com.kuaishou.merchant.core.file.FileManager;
import com.kuaishou.merchant.core.util.PermissionUtils;
import com.kuaishou.merchant.message.chat.base.data.MsgSendData;
import com.kuaishou.merchant.message.chat.sendpreview.PictureSendPreviewActivity;
import com.kuaishou.merchant.message.widget.TouchNotifyFrameLayout;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.album.AlbumLimitOption;
import com.velbeno.gifshow.album.AlbumSdk;
import com.velbeno.gifshow.album.vm.viewdata.DataType;
import com.velbeno.gifshow.image.KwaiBindableImageView;
import com.velbeno.gifshow.models.QMedia;

import io.reactivex.subjects.Subject;

import java.io.Serializable;

import javax.annotation.Nullable;

public class MsgPictureQuickSendPresenter extends PresenterV2 {

    public static final String TAG = "MsgPictureQuickSendPresenter";

    /**
     * Fade duration in ms for both fade-in and fade-out. It is also added to the auto-hide delay,
     * so the panel stays fully shown for getMinWaitMs after fading in.
     */
    public static final int ANIMATION_DURATION = 200;

    public int targetType;
    public String targetId;
    @Nullable
    public String subBiz;
    public Subject<PanelSwitchStatus> panelSwitchSubject;
    public Subject<MsgSendData> senderSubject;

    /**
     * Null until ensurePanelInflated runs, and imageView and titleView follow the same rule.
     * Methods that may run before inflation check panelView first.
     */
    @Nullable
    public View panelView;
    public Subject<Integer> floatPopShowSubject;
    @Nullable
    public KwaiBindableImageView imageView;
    @Nullable
    public TextView titleView;
    public ViewStub stub;
    public TouchNotifyFrameLayout touchLayout;
    /**
     * Bound to the main looper, so the hide runnable runs on the UI thread. hidePanelRunnable is
     * one stored instance because removeCallbacks matches by identity; a fresh method reference
     * each time would not cancel an earlier post.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable hidePanelRunnable = this::onHideTimeout;

    @Override
    public void D() {
        targetType = K("TARGET_TYPE");
        targetId = K("TARGET_ID");
        subBiz = O("SUBBIZ");
        panelSwitchSubject = K("MSG_PANEL_SWITCH_STATUS");
        senderSubject = K("MSG_SENDER");
        floatPopShowSubject = K("MSG_FLOAT_POP_SHOW");
    }

    @Override
    public void N(View view) {
        super.N(view);
        // Only the stub is looked up here; the panel itself is inflated on first show.
        stub = (ViewStub) ViewBinder.findView(view, R.id.msg_quick_send_panel);
        this.touchLayout = (TouchNotifyFrameLayout) ViewBinder.findView(view, R.id.msg_emoji_bar_layout);
        // Touches on the emoji bar layout arrive as down/up pairs and are used to hide the panel
        // when both fall outside it.
        this.touchLayout.setOnTouchNotifyListener((down, up) -> onTouchOutside(down, up));
    }

    public final void ensurePanelInflated() {
        // ViewStub.inflate works only once, after which the stub leaves the view hierarchy, so a
        // repeat call must return early here.
        if (panelView != null) {
            return;
        }
        stub.setLayoutResource(R.layout.msg_quick_send_panel_stub);
        View inflate = stub.inflate();
        panelView = inflate.findViewById(R.id.pic_quick_send_panel);
        imageView = (KwaiBindableImageView) inflate.findViewById(R.id.pic_quick_send_img);
        titleView = (TextView) inflate.findViewById(R.id.pic_quick_send_loading_hint);
        titleView.getPaint().setFakeBoldText(true);
        panelView.setVisibility(View.GONE);
    }

    private void onTouchOutside(MotionEvent downEvent, MotionEvent upEvent) {
        if (panelView != null) {
            if (panelView.getVisibility() != View.GONE) {
                // Both the down and the up event must be outside the panel; a tap that starts or
                // ends on it leaves the panel shown.
                if (TouchHitUtils.isTouchOutsideBoth(panelView, downEvent, upEvent)) {
                    hidePanel();
                }
            }
        }
    }

    private void onHideTimeout() {
        hidePanel();
    }

    @Override
    public void Y() {
        s(floatPopShowSubject.subscribe(index -> onPanelSwitched(index)));
        s(panelSwitchSubject.subscribe(switchEvt -> onPanelStatus(switchEvt)));
    }

    private void onPanelSwitched(Integer index) throws Exception {
        // Any float-pop index other than this panel's id hides the panel, so another pop appearing
        // takes this one down.
        if (index != R.id.pic_quick_send_panel) {
            hidePanel();
        }
    }

    private void onPanelStatus(PanelSwitchStatus switchEvt) throws Exception {
        // Only switching to the album panel starts a lookup; other panel switches are ignored.
        if (switchEvt.panelId == R.id.album_panel) {
            loadRecentPictures();
        }
    }

    public final void loadRecentPictures() {
        // Without read access to external storage, the lookup is skipped silently and no
        // permission request is made here.
        if (!PermissionUtils.hasPermission(F(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return;
        }
        // Media under the app's own directory is excluded through blackFilePath, and
        // getAllMedia(1, 1) supplies the candidate. Both filters run on the IO scheduler and the
        // result is delivered on the main thread. If either filter drops the media, nothing is
        // shown.
        s(AlbumSdk
                .getDataManager(
                        new AlbumLimitOption.Builder()
                                .blackFilePath(FileManager.getInstance().getAppDir().getAbsolutePath())
                                .build())
                .getAllMedia(1, 1)
                .filter(this::isRecent)
                .filter(this::isNotSent)
                .subscribeOn(SchedulerHolder.IO)
                .observeOn(SchedulerHolder.MAIN)
                .subscribe(this::recordAndShow));
    }

    private boolean isRecent(QMedia media) throws Exception {
        long now = System.currentTimeMillis();
        // Example: media created 30000 ms ago passes only if resetMaxWaitMs returns more than
        // 30000; media.created is compared directly with currentTimeMillis.
        long deltaMs = now - media.created;
        return deltaMs < ((MediaCacheHelper) ProviderRegistry.getProvider(1796217792)).resetMaxWaitMs();
    }

    private boolean isNotSent(QMedia media) throws Exception {
        // Media already held in the cache is dropped, so a picture found there is not offered.
        return !((MediaCacheHelper) ProviderRegistry.getProvider(1796217792)).isInCache(media);
    }

    /**
     * deleteCache runs on the same cache that isNotSent reads, before the panel is shown.
     */
    private void recordAndShow(QMedia media) throws Exception {
        ((MediaCacheHelper) ProviderRegistry.getProvider(1796217792)).deleteCache(media);
        showPicture(media);
    }

    public final void showPicture(QMedia media) {
        ensurePanelInflated();
        // The click listener is replaced on every show, so a click previews the media shown last.
        this.panelView.setOnClickListener(v -> openPreview(media, v));
        // Binds the image at MO_X2 by MO_X2 pixels; the controller listener only forwards to its
        // superclass.
        MediaImageBinder.bind(
                imageView,
                media,
                ResourceUtils.getDimensionPixelSize(R.dimen.MO_X2),
                ResourceUtils.getDimensionPixelSize(R.dimen.MO_X2),
                0,
                null,
                new BaseControllerListener() {
                    @Override
                    public void onFinalImageSet(
                            String id,
                            @javax.annotation.Nullable Object imageInfo,
                            @javax.annotation.Nullable Animatable anim) {
                        super.onFinalImageSet(id, imageInfo, anim);
                    }
                });
        startAutoHide();
    }

    public final void startAutoHide() {
        if (this.panelView == null) {
            return;
        }
        ScreenUtils.startAlphaAnimation(this.panelView, 0, 1, ANIMATION_DURATION);
        // Example: if getMinWaitMs returns 3000, the hide runs 3200 ms after this post, made up of
        // 200 ms of fade-in plus 3000 ms fully shown. Earlier posts are removed only in hidePanel
        // and c0.
        handler.postDelayed(hidePanelRunnable, ANIMATION_DURATION + ((MediaCacheHelper) ProviderRegistry.getProvider(1796217792)).getMinWaitMs());
    }

    private void openPreview(QMedia media, View v) {
        // Hiding first also removes the pending auto-hide, so it cannot fire while the preview is
        // open.
        hidePanel();
        PictureSendPreviewActivity.startPreview(
                media,
                (BaseFragmentActivity) getActivity(),
                (requestCode, resultCode, data) -> onPictureResult(requestCode, resultCode, data)
        );
    }

    private void onPictureResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result carrying a QMedia extra of data type IMAGE is sent. Cancelled results,
        // missing extras and other media types are dropped.
        if (resultCode == Activity.RESULT_OK) {
            Serializable mediaExtra = IntentUtils2.getSerializableExtra(data, "key_extra_qmedia");
            if (mediaExtra != null && mediaExtra instanceof QMedia) {
                QMedia qMedia = (QMedia) mediaExtra;
                if (qMedia.getDataType() == DataType.IMAGE) {
                    // Built with type code 3 and a one-element media list, then pushed to
                    // senderSubject.
                    MsgSendData sendData = new MsgSendData(3);
                    sendData.mMedias = Lists.newArrayList(qMedia);
                    senderSubject.onNext(sendData);
                }
            }
        }
    }

    public final void hidePanel() {
        // A panel that is GONE or was never inflated is left alone, and no second fade-out is
        // started.
        if (this.panelView == null || this.panelView.getVisibility() == View.GONE) {
            return;
        }
        ScreenUtils.startAlphaAnimation(this.panelView, 1, 0, ANIMATION_DURATION);
        Animation animation = this.panelView.getAnimation();
        // GONE is applied when the fade-out ends, so the fade stays visible. If no animation is
        // attached after the call, visibility is left unchanged.
        if (animation != null) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    panelView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        // Clears the pending auto-hide, so a panel hidden early by touch, switch or click is not
        // hidden again later.
        handler.removeCallbacks(hidePanelRunnable);
    }

    @Override
    public void c0() {
        super.c0();
        // Cancelling a running fade and the pending runnable keeps either one from touching the
        // view after c0.
        if (panelView != null && panelView.getAnimation() != null) {
            panelView.getAnimation().cancel();
        }

        handler.removeCallbacks(hidePanelRunnable);
    }
}
