/*
 * Renders an image chat message as a sized, cropped thumbnail with an upload progress bar, opens a
 * preview on tap, and builds its long-press options. D reads the message, listener holder,
 * fragment, keyboard subject, flag and logger, N finds the views, and Z reads the size limits; Y
 * uses all of these. The image view's tag holds the message key, so a repeat bind of the same
 * message only refreshes progress instead of reloading. onPairChanged reacts to an operation on
 * this message by saving the image as a custom emotion and reporting through the keyboard subject
 * and a toast.
 */
package app.message.presenter;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.kuaishou.im.nano.MessageProto;
import com.kuaishou.merchant.message.chat.AbstractCustomerServiceFragment;
import com.kuaishou.merchant.message.chat.MsgDetailLogger;
import com.kuaishou.merchant.message.chat.OnMessageOperateListener;
import com.kuaishou.merchant.message.chat.base.data.ChatKeyboardData;
import com.kuaishou.merchant.message.sdk.message.KImageMsg;
import com.kuaishou.merchant.message.util.ImageMessageUtils;
import com.kuaishou.merchant.message.util.MsgUIUtils;
import com.kwai.emotionsdk.bean.EmotionPackage;
import com.kwai.imsdk.internal.UploadManager;
import com.kwai.imsdk.msg.ImageMsg;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.gifshow.widget.SafeClickListener;
import com.velbeno.utility.TextUtils;

import app.common.AspectFitter;

import emotion.AppEnvironment;

import app.bind.ValueHolder;

import image.ImageViewHelper;

import imlog.ImFailureLogger;

import app.cache5.IMUtils;

import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import tabs2.BaseTab;
import tabs2.ConfigurableTab;
import tabs2.DiscoverTab;
import tabs2.HomeTab;
import tabs2.MineTab;
import tabs2.ShoppingTab;

import res.DimenRes2;
import res.DrawableIds;
import app.config3.ResIds;
import app.config3.ViewIds;

import app.resource2.ResourceUtils;

import app.message.util.TimeLimitChecker;

import app.util.ViewBinder;

public class ImageMsgPresenter extends PresenterV2 implements MessageCardHost {

    public static final String TAG = "ImageMsgPresenter";
    /**
     * Upload progress is multiplied by this and then truncated, so a progress of 100 shows as 89
     * and 50 as 44.
     */
    public static final double PROGRESS_SCALE = 0.8999999761581421;

    public KwaiMsg message;

    public int maxWidth;
    public int maxHeight;
    public int screenWidth;
    public int minHeight;
    public boolean showRealTime;
    public ProgressBar progressBar;
    public KwaiImageView imageView;
    public PublishSubject<ChatKeyboardData> keyboardActionSubject;
    public AbstractCustomerServiceFragment fragment;
    /**
     * Kept in a field because bindImage receives only a weak reference; this strong one keeps the
     * listener alive while the presenter is.
     */
    public ImageMessageUtils.ImgDownloadListener downloadListener;
    public ViewGroup container;
    public MsgDetailLogger detailLogger;
    /**
     * Read only at click time, and the value it holds may be null.
     */
    public ValueHolder<OnMessageOperateListener> listenerHolder;

    @Override
    public void D() {
        message = (KwaiMsg) K("LIST_ITEM");
        listenerHolder = R("MSG_OPT_LISTENER");
        fragment = (AbstractCustomerServiceFragment) K("FRAGMENT");
        keyboardActionSubject = (PublishSubject<ChatKeyboardData>) K("CHAT_KEYBOARD_ACTION");
        showRealTime = (Boolean) K("MESSAGE_SHOW_REAL_TIME");
        detailLogger = (MsgDetailLogger) K("MSG_DETAIL_LOGGER");
    }

    @Override
    public void N(View view) {
        super.N(view);
        progressBar = (ProgressBar) ViewBinder.findView(view, ViewIds.s2);
        imageView = (KwaiImageView) ViewBinder.findView(view, ViewIds.z0);
        container = (ViewGroup) ViewBinder.findView(view, ViewIds.D0);
    }

    @Override
    public void Y() {
        // A non-image message, a missing container or a message without image data leaves the item
        // untouched.
        if (!(message instanceof KImageMsg)) {
            return;
        }
        if (container == null) {
            return;
        }

        KImageMsg imageMsg = (KImageMsg) message;
        MessageProto.Image newImage = imageMsg.getImage();
        if (newImage == null) {
            return;
        }

        int messageState = message.getMessageState();
        // State 0 is handled as uploading; the bar and placeholder foreground show only then and
        // are cleared for every other state, so a reused view drops them.
        boolean isUploading = messageState == 0;
        progressBar.setVisibility(isUploading ? View.VISIBLE : View.GONE);
        imageView.setForeground(isUploading ? getPlaceholderDrawable() : null);
        if (isUploading) {
            double finalScale = UploadManager.getInstance().getUploadProgress(message) * PROGRESS_SCALE;
            int progress = (int) finalScale;
            if (isUploading) {
                progressBar.setProgress(progress);
            }
        }

        // A matching tag means this view already shows this message, so size, hierarchy and
        // listeners are not rebuilt; the progress above has still been refreshed.
        if (imageView.getTag() != null && TextUtils.equals(imageView.getTag().toString(), ImageMessageUtils.buildMsgKey(imageMsg))) {
            return;
        }
        imageView.setTag(ImageMessageUtils.buildMsgKey(imageMsg));

        // The view is resized to the fitted size before loading, and the same point is passed on
        // to bindImage.
        Point point = AspectFitter.fitInside(newImage.width, newImage.height, screenWidth, maxWidth, maxHeight, minHeight);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
        params.height = point.y;
        params.width = point.x;
        imageView.setLayoutParams(params);

        ImageViewHelper.prepare(imageView);
        GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
        // FOCUS_CROP with focus (0, 0) keeps the top-left corner when the image is cropped to the
        // view.
        hierarchy.setActualImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.FOCUS_CROP);
        hierarchy.setActualImageFocusPoint(new PointF(0, 0));
        hierarchy.setPlaceholderImage(F().getResources().getDrawable(DrawableIds.e0));
        imageView.setHierarchy(hierarchy);

        // Created on the first bind only and reused on later binds.
        if (downloadListener == null) {
            downloadListener = new ImageMessageUtils.ImgDownloadListener() {
                @Override
                public void onComplete() {
                    hierarchy.setPlaceholderImage(null);
                }

                @Override
                public void onFailure() {
                    // Clearing the tag makes the next bind reload the image instead of taking the
                    // early return above.
                    imageView.setTag(null);
                    ImFailureLogger.logFailure(TAG, "img download", message.getTarget(), null);
                }
            };
        }

        ImageMessageUtils.bindImage(imageMsg, imageView, null, point, new WeakReference<>(downloadListener));

        imageView.setOnClickListener(new SafeClickListener() {
            @Override
            public void doClick(View v) {
                // The preview gets the view's on-screen bounds: a 200×300 view at (40, 500) gives
                // left 40, top 500, right 240, bottom 800.
                final int[] viewLocation = new int[2];
                v.getLocationOnScreen(viewLocation);
                Rect anim = new Rect();
                anim.top = viewLocation[1];
                anim.bottom = viewLocation[1] + v.getHeight();
                anim.left = viewLocation[0];
                anim.right = viewLocation[0] + v.getWidth();

                OnMessageOperateListener listener = listenerHolder.get();
                if (listener != null) {
                    listener.onStartPreview(message, anim);
                }
            }
        });
    }

    @Override
    public void Z() {
        super.Z();
        // These limits are 0 until this runs, and Y passes them to AspectFitter to size the
        // thumbnail.
        maxWidth = G().getDimensionPixelSize(DimenRes2.C);
        screenWidth = MsgUIUtils.getMaxBubbleWidth(F());
        minHeight = G().getDimensionPixelSize(DimenRes2.F);
        maxHeight = G().getDimensionPixelSize(DimenRes2.G);
    }


    @Override
    public int getLayoutId() {
        return ViewIds.z0;
    }

    @Override
    public int getItemWidth() {
        return ModuleIdProvider.defaultItemWidth(this);
    }

    @Override
    public void onPairChanged(Pair<Long, Integer> pair) {
        // Operations on other messages are ignored; pair.first is unboxed for the comparison.
        if (this.message.getId() != pair.first) {
            return;
        }
        // Operation 6 adds the uploaded image as a custom emotion and logs operate code 8; other
        // codes do nothing here.
        if (pair.second == 6) {
            ImageMsg kimageMsg = (KImageMsg) message;
            AppEnvironment.getInstance().addCustomEmotion(kimageMsg.getUploadUri())
                    .subscribe(emotionPackage -> {
                        onUploadFinished(emotionPackage);
                    }, throwable -> {
                        onUploadError(throwable);
                    });
            detailLogger.logMessageOperate(8);
        }
    }

    @Override
    public List<BaseTab> getOptions() {
        List<BaseTab> options = new ArrayList<>();

        // Options go in a fixed order: save, shopping for merchant chats, recall-or-discover, then
        // real-time; a merchant message in state 1 within the recall time and with no local file
        // gives ShoppingTab, MineTab, ConfigurableTab.
        final BaseTab saveOption = createSaveOption();
        if (saveOption != null) {
            options.add(saveOption);
        }
        if (IMUtils.isMerchantKimBiz(message.getSubBiz()) || IMUtils.isMerchantBiz(message.getSubBiz())) {
            options.add(new ShoppingTab());
        }
        // State 1 within the recall window adds MineTab; any other state, or an older message,
        // adds DiscoverTab instead.
        if (message.getMessageState() == 1 && TimeLimitChecker.isWithinRecallTime(message.getSentTime())) {
            options.add(new MineTab());
        } else {
            options.add(new DiscoverTab());
        }
        options.add(new ConfigurableTab(showRealTime));
        return options;
    }

    @Nullable
    public final HomeTab createSaveOption() {
        final KImageMsg imageMsg = (KImageMsg) message;
        String attachmentFilePath = imageMsg.getAttachmentFilePath();
        // Offered only when the image is local, by file path or download status 1, and custom
        // emotions are enabled; otherwise null, which getOptions skips.
        if (!TextUtils.isEmpty(attachmentFilePath)
                || imageMsg.getImageDownLoadStatus() == 1) {
            if (AppEnvironment.getInstance().isCustomEmotionEnabled()) {
                return new HomeTab();
            }
        }
        return null;
    }

    private void onUploadFinished(EmotionPackage ep) throws Exception {
        // After the notice toast the keyboard subject receives ChatKeyboardData(2).
        ToastUtils.showNotice(ResIds.resIdLowerQ);
        keyboardActionSubject.onNext(new ChatKeyboardData(2));
    }

    private void onUploadError(Throwable throwable) throws Exception {
        // Shows the error's own message, or the fallback string when that message is empty.
        ToastUtils.showError(TextUtils.defaultIfEmpty(throwable.getMessage(), I(ResIds.resIdLowerO)));
    }

    public final Drawable getPlaceholderDrawable() {
        return ResourceUtils.getDrawable(DrawableIds.Y);
    }
}
