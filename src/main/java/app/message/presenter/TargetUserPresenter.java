/*
 * Shows the other party's avatar and name for a received message and routes taps on the avatar. Y
 * hides both for special message types. Otherwise loadTargetInfo tags the avatar with the sender
 * id and fetches user info asynchronously. It applies the result on the main thread only if the
 * tag still matches, so a row recycled for another sender ignores late results. A tap picks among
 * a single-chat detail page, a profile page, an anonymous-buyer toast, or a permission check whose
 * outcome is cached in DefaultPrefs for later failures.
 */
package app.message.presenter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bind.ValueHolder;
import app.cache5.IMUtils;
import app.config3.DefaultPrefs;
import app.config3.DrawableRes2;
import app.config3.ViewIds;
import app.headimage.HeadImageBinder;
import app.message.user.UserSimpleInfoManager;
import app.util.ViewBinder;

import com.kuaishou.merchant.core.base.BaseFragmentActivity;
import com.kuaishou.merchant.core.util.SchemeIntentHelper;
import com.kuaishou.merchant.message.chat.AbstractCustomerServiceFragment;
import com.kuaishou.merchant.message.chat.MsgDetailLogger;
import com.kuaishou.merchant.message.chat.OnMessageOperateListener;
import com.kuaishou.merchant.message.chat.base.data.ChatKeyboardData;
import com.kuaishou.merchant.message.constant.HeadImageSize;
import com.kuaishou.merchant.message.permission.ResourcePermissionChecker;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.library.widget.popup.toast.Toasts;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.gifshow.message.db.entity.UserSimpleInfo;
import com.velbeno.gifshow.message.group.GroupUserInfoManager;
import com.velbeno.gifshow.message.kwailink.IMTokenManager;
import com.velbeno.gifshow.message.target.bean.IMChatTargetRequest;
import com.velbeno.gifshow.widget.a_2;
import com.velbeno.utility.TextUtils;

import logging.ErrorLogger;
import panel.PanelSwitcher;
import schedulers.SchedulerHolder;

import io.reactivex.subjects.PublishSubject;

public class TargetUserPresenter extends PresenterV2 {
    public static final String LOG_TAG = "TargetUserPresenter";

    public KwaiImageView avatarView;
    public TextView nameView;
    public KwaiMsg message;
    public AbstractCustomerServiceFragment chatFragment;
    @Nullable
    public String subBiz;


    @Override
    public void D() {
        message = K("LIST_ITEM");
        operateListener = R("MSG_OPT_LISTENER");
        chatFragment = K("FRAGMENT");
        subBiz = O("SUBBIZ");
        keyboardActionSubject = K("CHAT_KEYBOARD_ACTION");
        switchPanelUtil = R("SWITCH_PANEL_UTIL");
        detailLogger = K("MSG_DETAIL_LOGGER");
    }

    @Override
    public void N(View rootView) {
        super.N(rootView);
        avatarView = ViewBinder.findView(rootView, ViewIds.avatar);
        nameView = ViewBinder.findView(rootView, ViewIds.targetName);
    }

    @SuppressLint({"CheckResult", "RxJavaEmptyErrorConsumer"})
    @Override
    public void Y() {
        // Without a message, or when the sender id is rejected by the check, the row is left as
        // previously bound.
        if (message == null || TextUtils.k(message.getSender())) {
            return;
        }

        // The tag is set to the raw sender here and replaced with IMUtils.getSenderId in
        // loadTargetInfo. The name stays hidden until that load makes it visible.
        avatarView.setTag(message.getSender());
        nameView.setVisibility(View.GONE);
        if (IMUtils.isSpecialMsgType(message))//不显示头像和昵称
        {
            hideAvatarAndName();
        } else {
            loadTargetInfo();
        }
    }

    public final void loadTargetInfo() {
        String senderId = IMUtils.getSenderId(message);
        avatarView.setTag(senderId);
        avatarView.setVisibility(View.VISIBLE);
        nameView.setVisibility(View.VISIBLE);
        avatarView.setFocusable(false);
        IMChatTargetRequest request = new IMChatTargetRequest(senderId);
        avatarView.setPlaceHolderImage(DrawableRes2.avatarPlaceholder);
        // The placeholder is set before the lookup, so the avatar shows it until info arrives.
        // Lookup failures are only passed to logAvatarError.
        s(UserSimpleInfoManager.getInstance()
                .getUserSimpleInfo(request)
                .observeOn(SchedulerHolder.MAIN_THREAD)
                .subscribe(info -> {
                    // Stale-result guard: if the row was rebound to sender B before A's info
                    // arrived, the tag reads B while info.mId is A, so nothing is applied.
                    String currentPresenterHashCode = (String) avatarView.getTag();
                    if (currentPresenterHashCode == null || !currentPresenterHashCode.equals(info.mId)) {
                        //头像标签已指向其他用户时不再显示
                        return;
                    }

                    // 设置对端展示名称
                    if (IMUtils.isKimMsg(message)) {
                        // For these messages the name comes from GroupUserInfoManager, looked up
                        // by message.getTarget() and the sender, with info.mName used on error.
                        // Merchant single chats blank the name, and all other messages use
                        // info.mName.
                        s(GroupUserInfoManager.getInstance(subBiz)
                                .getGroupMemberName(message.getTarget(), senderId, info)
                                .observeOn(SchedulerHolder.MAIN_THREAD)
                                .subscribe(this::setNameText, exception -> {
                                    nameView.setText(info.mName);
                                }));
                    } else if (IMUtils.isMerchantKimBiz(message.getSubBiz()) && IMUtils.isSingleChatMsg(message)) {
                        nameView.setText("");
                    } else {
                        nameView.setText(info.mName);
                    }
                    HeadImageBinder.bindUrl(avatarView, info.mHeadUrl, HeadImageSize.MIDDLE);

                    //头像点击事件
                    avatarView.setOnClickListener(new a_2() {
                        @Override
                        public void doClick(View v) {
                            // Taps do nothing unless the host activity is a BaseFragmentActivity.
                            if (!(getActivity() instanceof BaseFragmentActivity)) {
                                return;
                            }
                            // 点击头像进入用户详情页
                            handleInfoClick(info);
                            detailLogger.logEmotionButtonClick();
                        }
                    });
                    info.sync();
                }, e -> logAvatarError(e)));
    }

    public static void logAvatarError(Throwable throwable) throws Exception {
        ErrorLogger.logMessage("TARGET_AVATAR", throwable.getLocalizedMessage());
    }

    private void setNameText(String name) throws Exception {
        nameView.setText(name);
    }

    /**
     * Builds a profile scheme from userId and opens it with getActivity() as the context. The
     * owner id from IMTokenManager is compared against userId first.
     */
    public final void openProfile(@NonNull String userId) {
        String ownerId = IMTokenManager.instance.getOwnerId();

        //对方id与本人id相等，则不进入profile
        if (TextUtils.h(ownerId, userId)) {
            return;
        }
        //点击对方头像打开个人页
        SchemeIntentHelper.openScheme(getActivity(), "kwai://profile/" + userId);
    }

    /**
     * Opens the profile on a grant and stores the result either way, so onPermissionError can
     * reuse the last answer. For example, a grant followed later by a failed check still opens the
     * profile.
     */
    private void onPermissionResult(String userId, Boolean result) throws Exception {
        if (result) {
            openProfile(userId);
        }
        DefaultPrefs.setEnableJumpProfile(result);
    }

    /**
     * Falls back to the answer stored by the last successful check, then logs the error message
     * under LOG_TAG.
     */
    private void onPermissionError(String userId, Throwable e) throws Exception {
        if (DefaultPrefs.isEnableJumpProfile()) {
            openProfile(userId);
        }
        ErrorLogger.logError(LOG_TAG, "request permission error:" + e.getMessage());
    }

    public final void handleUserInfoAction(UserSimpleInfo info) {
        IMUtils.gotoSingleChatDetail(info);
    }

    /**
     * Checks run in priority order. Waiters open single-chat detail, users with a Kwai user id
     * open that id's profile, and anonymous buyer ids get a toast. Only the rest go through the
     * permission check, using the clicked info.mId.
     */
    public final void handleInfoClick(UserSimpleInfo info) {
        String clickUserId = info.mId;
        if (IMUtils.isWaiter(info)) {
            // 客服点击进详情页
            handleUserInfoAction(info);
            return;
        } else if (IMUtils.hasKwaiUserId(info)) {
            // 跳转对应快手用户的profile
            openProfile(String.valueOf(info.mWaiterExtra.mKwaiUserId));
            return;
        } else if (isAnonymousUid(clickUserId)) {
            // 匿名买家，展示toast提示
            Toasts.info("当前接待用户为匿名买家，无法查看用户个人主页");
            return;
        }

        //点击对方头像时请求跳转权限
        ResourcePermissionChecker.getInstance();
        // The check is subscribed on the IO scheduler and its result handled on the main thread,
        // where openProfile uses the activity.
        s(ResourcePermissionChecker.checkPermission("jumpToCustomerProfile").subscribeOn(SchedulerHolder.IO_THREAD)
                .observeOn(SchedulerHolder.MAIN_THREAD)
                .subscribe(b -> onPermissionResult(clickUserId, b),
                        e -> onPermissionError(clickUserId, e)
                ));
    }

    /**
     * Anonymous ids lie in (141600000000000, 141700000000000]. So 141600000000001 and
     * 141700000000000 return true, while 141600000000000 returns false. Ids rejected by the check,
     * or text that fails to parse (logged), count as not anonymous.
     */
    public final boolean isAnonymousUid(String clickUserId) {
        if (TextUtils.k(clickUserId)) {
            return false;
        }
        try {
            long id = Long.parseLong(clickUserId);
            // 该区间内的uid为匿名买家
            return (id <= 141700000000000L && id > 141600000000000L);
        } catch (Exception e) {
            ErrorLogger.logException(LOG_TAG, "parse uid error", e);
            return false;
        }
    }


    /**
     * Set in D; detailLogger records the avatar tap after handleInfoClick runs.
     */
    public MsgDetailLogger detailLogger;
    public PublishSubject<ChatKeyboardData> keyboardActionSubject;
    public ValueHolder<PanelSwitcher> switchPanelUtil;

    /**
     * 隐藏对端头像和昵称
     */
    public final void hideAvatarAndName() {
        avatarView.setVisibility(View.GONE);
        nameView.setVisibility(View.GONE);
    }

    public ValueHolder<OnMessageOperateListener> operateListener;

}
