/*
 * Shows an emoticon chat message in one of two views and supplies its long-press options. D and N
 * store the list item, fragment, keyboard subject, real-time flag and the three views in fields. Y
 * then reads those fields: biz types 0, 2 and 3 load a sized static image from a list of image
 * sources, and biz type 4 plays an emoji animation. onPairChanged reacts to a (message id, code)
 * pair aimed at this message: code 6 adds the emoticon by name, shows a toast and publishes a
 * keyboard action. getOptions builds the ordered tab list for the card.
 */
package app.message.presenter;

import android.content.res.Resources;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.common.PlaceholderControllerListener;
import app.config3.DimenRes2;
import app.config3.ResIds;
import app.config3.ViewIds;
import app.emotion.AppEnvironment;
import app.image.ImageLoader;
import app.log3.ShopErrorLog;
import app.message.util.ImageSizeUtils;
import app.message.util.TimeLimitChecker;
import app.util.ViewBinder;
import com.kuaishou.merchant.message.chat.AbstractCustomerServiceFragment;
import com.kuaishou.merchant.message.chat.base.data.ChatKeyboardData;
import com.kuaishou.merchant.message.chat.helper.EmotionAnimationHelper;
import com.kuaishou.merchant.message.sdk.message.KEmotionMsg;
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kuaishou.socket.nano.UserInfos;
import com.kwai.emotionsdk.bean.EmotionInfo;
import com.kwai.emotionsdk.bean.EmotionPackage;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.library.widget.popup.toast.Toasts;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.utility.TextUtils;

import emotion.resource.EmotionResourcePaths;

import tabs2.BaseTab;
import tabs2.ConfigurableTab;
import tabs2.DiscoverTab;
import tabs2.HomeTab;
import tabs2.MineTab;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class EmoticonMsgPresenter extends PresenterV2 implements MessageCardHost {
    public static final double SCALE_RATIO = 0.9f;
    public AbstractCustomerServiceFragment fragment;
    public KwaiMsg message;
    public ViewGroup container;
    public KwaiImageView emoticonImage;
    public ImageView emojiImage;
    public PublishSubject<ChatKeyboardData> keyboardActionSubject;

    /**
     * Pixel bounds read in Z from the emotion dimension resources; Y passes them to
     * ImageSizeUtils.applySize along with the emoticon's own width and height.
     */
    public int imageWidth;
    public int imageHeight;
    /**
     * Passed to each ConfigurableTab built in getOptions.
     */
    public boolean showRealTime;

    @Override
    public void D() {
        // Each cast assumes the value stored under that key has this type, and unboxing
        // MESSAGE_SHOW_REAL_TIME throws a NullPointerException if that value is null.
        message = (KwaiMsg)K("LIST_ITEM");
        fragment = (AbstractCustomerServiceFragment)K("FRAGMENT");
        keyboardActionSubject =
            (PublishSubject<ChatKeyboardData>)K("CHAT_KEYBOARD_ACTION");
        showRealTime = (boolean)K("MESSAGE_SHOW_REAL_TIME");
    }

    @Override
    public void N(View view) {
        super.N(view);
        container = (ViewGroup) ViewBinder.findView(view, ViewIds.emotionContainer);
        emoticonImage = (KwaiImageView) ViewBinder.findView(view, ViewIds.emotionImage);
        emojiImage = (ImageView) ViewBinder.findView(view, ViewIds.emojiImage);
    }

    @Override
    public void Z() {
        super.Z();
        Resources resources = G();
        // Stores the two sizes once so that Y does not read resources on every rebind.
        imageWidth = resources.getDimensionPixelSize(DimenRes2.emotionImageWidth);
        imageHeight = resources.getDimensionPixelSize(DimenRes2.emotionImageHeight);
    }

    @Override
    public int getLayoutId() {
        return ViewIds.emotionContainer;
    }

    @Override
    public void Y() {
        // Y only renders KEmotionMsg items, and it also stops when the container view or the
        // emoticon payload is null.
        if (!(message instanceof  KEmotionMsg)) {
            return;
        }
        if (container == null) {
            return;
        }
        KEmotionMsg msg = (KEmotionMsg)message;

        KwaiMessageProto.Emoticon emotion = msg.getmEmoticon();
        if (emotion == null) {
            return;
        }
        // For these biz types the static image view is shown and the emoji view is hidden; other
        // values apart from 4 leave both visibilities unchanged.
        if (emotion.bizType == 0 || emotion.bizType == 2 || emotion.bizType == 3) {
            emojiImage.setVisibility(View.GONE);
            emoticonImage.setVisibility(View.VISIBLE);
            ImageSizeUtils.applySize(emoticonImage, emotion.width, emotion.height, imageWidth, imageHeight);
            // the first entry is the locally resolved image, followed by the message's own urls
            UserInfos.a_2[] imageUrls = new UserInfos.a_2[emotion.users.length + 1];
            // The emoticon's imageUrl becomes the package id and its name becomes the id, and the
            // path resolved from this info fills slot 0 ahead of the message's own sources.
            EmotionInfo info = new EmotionInfo() ;
            info.mEmotionPackageId = emotion.imageUrl;
            info.mId = emotion.name;
            imageUrls[0] = new UserInfos.a_2();
            // If resolving the GIF path throws a NullPointerException, the error is logged and
            // nothing is loaded, although the visibilities above have already been switched.
            try {
                imageUrls[0].b = EmotionResourcePaths.getGifPath(info);
            } catch (NullPointerException e) {
                ShopErrorLog.logMessage("CustomEmotionPresenter", "getEmotionBigImgPath cause error");
                return;
            }
            // The entries are shifted by one to leave slot 0 for the local path: with 2 users the
            // array has length 3, and users[0] and users[1] go to slots 1 and 2.
            for (int index = 0; index < emotion.users.length; ++index) {
                imageUrls[index + 1] = new UserInfos.UserInfoItem(emotion.users[index]);
            }
            String tag = (String)emoticonImage.getTag();
            // The tag stores the path of the last load started on this view. The load and the tag
            // update run only when TextUtils.h(path, tag) returns false, so rebinding the same
            // emoticon does not restart the load.
            if (!TextUtils.h(imageUrls[0].b, tag)) {
                ImageLoader.loadImages(emoticonImage, imageUrls, new PlaceholderControllerListener(emoticonImage));
                emoticonImage.setTag(imageUrls[0].b);
            }
        } else if (emotion.bizType == 4) {
            // The animated emoji replaces the static image, and the container's click listener is
            // cleared for this case.
            emojiImage.setVisibility(View.VISIBLE);
            emoticonImage.setVisibility(View.GONE);
            EmotionAnimationHelper.showEmotionAnimation(G(), emojiImage, msg);
            container.setOnClickListener(null);
        }
    }

    @Override
    public void onPairChanged(Pair<Long, Integer> pair) {
        // Pairs addressed to other message ids are ignored; only code 6 triggers the add.
        if (message.getId() != pair.first) {
            return;
        }
        if (pair.second == 6) {
            KEmotionMsg msg = (KEmotionMsg)message;
            // The outcome arrives asynchronously: on success a toast is shown and an action is
            // published, and on error a toast built from the exception is shown.
            AppEnvironment.getInstance().addEmotion(msg.getmEmoticon().name).subscribe(ep -> {
                onEmotionLoaded(ep);
            }, e -> {
                onEmotionLoadError(e);
            });
        }
    }

    private void onEmotionLoaded(EmotionPackage ep) throws Exception {
        Toasts.info(ResIds.emotionAddSuccess);
        // Emits a ChatKeyboardData with value 2 to every subscriber of the shared keyboard action
        // subject.
        keyboardActionSubject.onNext(new ChatKeyboardData(2));
    }

    private void onEmotionLoadError(Throwable e) throws Exception {
        Toasts.info(TextUtils.d(e.getMessage(), I(ResIds.emotionAddFailed)));
    }

    @Override
    public List<BaseTab> getOptions() {
        // The add tab comes first and appears only when the emoticon exists, can be added and is
        // not a dice roll.
        List<BaseTab> options = new ArrayList<>();
        KEmotionMsg emotionMsg = (KEmotionMsg)message;
        KwaiMessageProto.Emoticon emotion = emotionMsg.getmEmoticon();
        if (emotion != null && emotionMsg.canShowAddEmotion(emotion.name) && !emotionMsg.isDice()) {
            options.add(new HomeTab());
        }
        // State 1 within the time limit gives [HomeTab?, MineTab, ConfigurableTab]; any other case
        // gives [HomeTab?, ConfigurableTab, DiscoverTab].
        if (message.getMessageState() == 1
            && TimeLimitChecker.isWithinLimit(message.getSentTime()))
        {
            options.add(new MineTab());
            options.add(new ConfigurableTab(showRealTime));
        } else {
            options.add(new ConfigurableTab(showRealTime));
            options.add(new DiscoverTab());
        }
        return options;
    }

    @Override
    public int getItemWidth() {
        return MultiChoiceUtils.getSelectableCount(this);
    }
}
