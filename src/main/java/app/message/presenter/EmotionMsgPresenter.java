/*
 * Displays an emoticon chat message and supplies its long-press menu through MessageCardHost. Z
 * reads the display size bounds from dimension resources, and N looks up the image view and bubble
 * container. Y relies on both: it sizes the image and loads it from the emoticon's URL list, but
 * only when the first URL differs from the one kept in the view's tag. getOptions builds the menu
 * tabs from the message state, sub-business and emoticon flags. onPairChanged handles option 6 by
 * passing the emoticon name to AppEnvironment.addEmotion, and the result is reported by toast and,
 * on success, a keyboard event.
 */
package app.message.presenter;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import app.common.PlaceholderControllerListener;

import app.config3.DimenRes2;
import app.config3.ResIds;
import app.config3.ViewIds;

import app.util.ViewBinder;

import app.cache5.IMUtils;

import app.emotion.AppEnvironment;

import app.image.EmoticonImageLoader;

import com.kuaishou.merchant.message.chat.AbstractCustomerServiceFragment;
import com.kuaishou.merchant.message.chat.MsgDetailLogger;
import com.kuaishou.merchant.message.chat.base.data.ChatKeyboardData;
import com.kuaishou.merchant.message.sdk.message.KEmotionMsg;
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kuaishou.socket.nano.UserInfos;
import com.kwai.emotionsdk.bean.EmotionInfo;
import com.kwai.emotionsdk.bean.EmotionPackage;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.utility.TextUtils;

import app.msgutil.ComponentRenderParams;
import app.message.util.TimeLimitChecker;

import tabs2.BaseTab;
import tabs2.ConfigurableTab;
import tabs2.DiscoverTab;
import tabs2.HomeTab;
import tabs2.MineTab;
import tabs2.ShoppingTab;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class EmotionMsgPresenter extends PresenterV2 implements MessageCardHost {
    public KwaiMsg message;
    public KwaiImageView emoticonView;
    /**
     * Pixel bounds taken in Z from the 145dp and 94dp dimension resources and passed to applySize
     * in Y; as plain ints they are 0 until Z has run.
     */
    public int emojiWidth;
    public int emojiHeight;
    public ViewGroup bubbleContainer;
    public AbstractCustomerServiceFragment fragment;
    public PublishSubject<ChatKeyboardData> keyboardActionSubject;
    public MsgDetailLogger detailLogger;
    /**
     * Handed unchanged to the ConfigurableTab that getOptions always appends last.
     */
    public boolean showRealTime;

    @Override
    public void D() {
        if (PatchProxy.applyVoid(null, this, EmotionMsgPresenter.class, "1")) {
            return;
        }
        message = (KwaiMsg) K("LIST_ITEM");
        fragment = (AbstractCustomerServiceFragment) K("FRAGMENT");
        keyboardActionSubject = (PublishSubject<ChatKeyboardData>) K("CHAT_KEYBOARD_ACTION");
        showRealTime = (boolean) K("MESSAGE_SHOW_REAL_TIME");
        detailLogger = (MsgDetailLogger) K("MSG_DETAIL_LOGGER");
    }

    @Override
    public void N(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, EmotionMsgPresenter.class, "2")) {
            return;
        }
        super.N(view);
        emoticonView = (KwaiImageView) ViewBinder.findView(view,
                ViewIds.kwai_view_message_item_loose_emotion_msg_image);
        bubbleContainer = (ViewGroup) ViewBinder.findView(view, ViewIds.kwai_view_message_item_loose_bubble_container);
    }

    @Override
    public void Y() {
        if (PatchProxy.applyVoid(null, this, EmotionMsgPresenter.class, "4")) {
            return;
        }
        // The instanceof test also rejects null, so a message that is not a KEmotionMsg leaves the
        // view as it was.
        if (null == message || !(message instanceof KEmotionMsg)) {
            return;
        }
        if (bubbleContainer == null) {
            return;
        }
        KwaiMessageProto.Emoticon emoticon = ((KEmotionMsg) message).getmEmoticon();
        if (emoticon == null) {
            return;
        }
        // The emoticon's own width and height go in together with the emojiWidth and emojiHeight
        // bounds computed in Z.
        ComponentRenderParams.applySize(emoticonView, emoticon.width,
                emoticon.height, emojiWidth, emojiHeight);
        // Each emoticon user entry is copied in order, URL into field b and name into field a, so
        // index 0 of the array is the entry whose URL is compared with the tag below.
        int userSize = emoticon.users.length;
        UserInfos.a_2[] users = new UserInfos.a_2[userSize];
        final EmotionInfo emotionInfo = new EmotionInfo();
        emotionInfo.mId = emoticon.name;
        emotionInfo.mEmotionPackageId = emoticon.imageUrl;
        for (int index = 0; index < emoticon.users.length; ++index) {
            users[index] = new UserInfos.a_2();
            users[index].b = emoticon.users[index].url;
            users[index].a = emoticon.users[index].name;
        }
        // Holds the first URL loaded into this view by an earlier bind, or null when nothing has
        // been loaded into it yet.
        @SuppressWarnings("ConstantConditions") String tag = (String) emoticonView.getTag();
        // Reload only when the first image differs from the one already shown
        if (userSize > 0 && !TextUtils.h(users[0].b, tag)) {
            EmoticonImageLoader.load(emoticonView, users, new PlaceholderControllerListener(emoticonView));
            // The URL is stored only after the load starts, so a later Y for the same message on
            // this view skips the load.
            emoticonView.setTag(users[0].b);
        }
    }

    @Override
    public void Z() {
        if (PatchProxy.applyVoid(null, this, EmotionMsgPresenter.class, "3")) {
            return;
        }
        super.Z();
        emojiWidth = G().getDimensionPixelSize(DimenRes2.kwai_common_dp_145);
        emojiHeight = G().getDimensionPixelSize(DimenRes2.kwai_common_dp_94);
    }

    @Override
    public int getLayoutId() {
        return ViewIds.kwai_view_message_item_loose_bubble_container;
    }

    @Override
    public int getItemWidth() {
        return ModuleIdProvider.getItemWidth(this);
    }

    @Override
    public void onPairChanged(Pair<Long, Integer> pair) {
        if (PatchProxy.applyVoidOneRefs(pair, this, EmotionMsgPresenter.class, "6")) {
            return;
        }
        // Events arrive as (message id, option type) pairs, and an event for any other message is
        // ignored.
        if (message.getId() != pair.first) {
            return;
        }
        int eventType = pair.second;
        // For option 6, logging with code 8 happens at once, before the asynchronous result
        // arrives. The result is then routed to onEmotionDownloaded or onEmotionDownloadFailed.
        if (eventType == 6) {
            final KEmotionMsg emotionMsg = (KEmotionMsg) this.message;
            AppEnvironment.getInstance().addEmotion(emotionMsg.getmEmoticon().name).subscribe(this::onEmotionDownloaded, this::onEmotionDownloadFailed);
            detailLogger.logMessageOperate(8);
        }
    }

    @Override
    public List<BaseTab> getOptions() {
        Object apply = PatchProxy.apply(null, this, EmotionMsgPresenter.class, "5");
        if (apply != PatchProxyResult.class) {
            return (List<BaseTab>) apply;
        }
        // Tabs are added in a fixed order. Example: take a merchant-biz message in state 1, sent
        // within the time limit, whose emoticon can be added and is not a dice. It yields HomeTab,
        // ShoppingTab, MineTab, ConfigurableTab. The same message in any other state gets
        // DiscoverTab in place of MineTab.
        List<BaseTab> options = new ArrayList<>();
        final KEmotionMsg emotionMsg = (KEmotionMsg) this.message;
        if (emotionMsg.getmEmoticon() != null
                && emotionMsg.canShowAddEmotion(emotionMsg.getmEmoticon().name) && !emotionMsg.isDice()) {
            options.add(new HomeTab());
        }
        if (IMUtils.isMerchantKimBiz(message.getSubBiz())) {
            options.add(new ShoppingTab());
        }
        if (this.message.getMessageState() == 1
                && TimeLimitChecker.isWithinLimit(this.message.getSentTime())) {
            options.add(new MineTab());
        } else {
            options.add(new DiscoverTab());
        }

        options.add(new ConfigurableTab(showRealTime));
        return options;
    }

    private void onEmotionDownloaded(EmotionPackage data) throws Exception {
        com.kwai.library.widget.popup.toast.Toasts.info(ResIds.emotion_add_success);
        // The success toast shows first, then ChatKeyboardData(2) is pushed to every subscriber of
        // keyboardActionSubject.
        keyboardActionSubject.onNext(new ChatKeyboardData(2));
    }

    private void onEmotionDownloadFailed(Throwable throwable) throws Exception {
        // Both the throwable's message and the emotion_add_failed string are handed to TextUtils.d
        // to produce the toast text.
        com.kwai.library.widget.popup.toast.Toasts.info(TextUtils.d(throwable.getMessage(), I(ResIds.emotion_add_failed)));
    }
}
