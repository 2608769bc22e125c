/*
 * Holds the shared state of one conversation-list screen, built once from its RecyclerFragment, a
 * page style and a reception tag. The constructor reads the fragment's arguments Bundle to choose
 * defaults, and ConversationProviderRegistry exposes the @Provider fields under the keys shown on
 * them. getObjectsByTag and getObjectByTag hand out a new registry for the tag "provider".
 * ConversationPageParams turns page style, session count and sub business into a query string,
 * which is cached after the first toString.
 */
package com.kuaishou.merchant.message.chat.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.merchant.core.mvp.recycler.fragment.RecyclerFragment;
import com.kuaishou.merchant.message.home.conversation.presenter.slide.ReminderSlideHelper;
import com.kwai.imsdk.UserStatus;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.velbeno.utility.TextUtils;

import observable.ValueObservable;

import logging.Logger;

import config.GlobalConfig2;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.bind.TaggedObjectProvider;

public final class MessageConversationCallerContext implements TaggedObjectProvider {
    @Provider("MESSAGE_CONVERSATION_FRAGMENT")
    public final RecyclerFragment fragment;

    @Provider
    public final ReminderSlideHelper reminderSlideHelper;

    @Provider("CONVERSATION_USER_ONLINE")
    public final ValueObservable<Map<String, UserStatus>> userOnlineStatus = new ValueObservable<>(Collections.emptyMap());

    @Provider("folder_id")
    public final String folderId;

    @NonNull
    @Provider("MESSAGE_CONVERSATION_PAGE_PARAMS")
    public final ConversationPageParams pageParams;
    @NonNull
    @Size(1)
    @Provider("MESSAGE_CONVERSATION_USER_PACKAGES")
    public final ClientContent.IMUserPackage[] userPackages;
    @Provider("CONVERSATION_LIST_RECEPTION_TAG")
    public final String receptionTag;
    @Provider("ACTIONBAR_SHOW_UNREAD_COUNT")
    public final boolean showUnreadCount;
    @Provider("CONVERSATION_SHOWING_USER_STATUS_LOG")
    public final Map<String, String> showingUserStatusLog = new HashMap<>();
    public final boolean slideEnabled;
    @Provider("CONVERSATION_LIST_REFRESH_CONFIG")
    public final PublishSubject<Boolean> conversationListRefresh = PublishSubject.create();
    @Provider("CONVERSATION_USER_INFO_REFRESH_OBSERVABLE")
    public final PublishSubject<Boolean> userInfoRefresh = PublishSubject.create();
    @Provider("MESSAGE_CONVERSATION_ERROR_CONSUMER")
    public final Consumer<Throwable> errorConsumer;
    @Provider("SUBBIZ")
    public final String subBiz;
    @Provider("MESSAGE_FRAGMENT_SELECT_OBSERVABLE")
    public Observable<Boolean> selectObservable;  //会话列表是否被选中tab展示

    public MessageConversationCallerContext(
            @NonNull RecyclerFragment fragment, @NonNull String pageStyle,
            @NonNull String receptionTag) {
        this.fragment = fragment;
        Bundle args = fragment.getArguments();
        // A missing Bundle or a missing key both give true; only an explicit false turns slide
        // off.
        slideEnabled = args == null
                || args.getBoolean("key_enable_slide", true);
        // Uses key_im_subbiz only when args exist and TextUtils.k returns false for it; otherwise
        // the value is "MERCHANT". This must be set before pageParams is built below.
        subBiz = args != null && !TextUtils.k(args.getString("key_im_subbiz"))
                ? args.getString("key_im_subbiz") : "MERCHANT";
        // Same rule as subBiz, but the fallback is an empty string.
        folderId = args != null && !TextUtils.k(args.getString("folder_id"))
                ? args.getString("folder_id") : "";
        // Copies the subBiz already resolved above. The two fields start equal, but they are
        // separate, so reassigning one later leaves the other unchanged.
        pageParams = new ConversationPageParams(pageStyle, subBiz);
        // Fills the @Size(1) array with one fresh package, so index 0 is non-null at construction.
        userPackages = new ClientContent.IMUserPackage[]{new ClientContent.IMUserPackage()};
        // getBoolean without a default gives false when the key is absent.
        showUnreadCount = args != null && args.getBoolean("show_unread_count");
        this.receptionTag = receptionTag;
        errorConsumer = MessageConversationCallerContext::reportError;
        // Emits true once until a different Observable is written through the registry's setter.
        selectObservable = Observable.just(true);
        reminderSlideHelper = new ReminderSlideHelper(fragment);
    }

    /**
     * Prints the stack trace only when GlobalConfig2.DEBUG is set, but logs the error through
     * Logger in every build.
     */
    public static void reportError(Throwable throwable) throws Exception {
        if (GlobalConfig2.DEBUG) {
            throwable.printStackTrace();
        }
        Logger.error("MessageConversationCallerContext", "conversion common error", throwable);
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String s) {
        Map<Class, java.lang.Object> providers = new HashMap<Class, java.lang.Object>();
        if (s.equals("provider")) {
            providers.put(MessageConversationCallerContext.class, new ConversationProviderRegistry());

        } else {
            providers.put(MessageConversationCallerContext.class, null);
        }
        return providers;
    }

    @Override
    public Object getObjectByTag(String s) {
        if (s.equals("provider")) {
            return new ConversationProviderRegistry();

        } else {
            return null;
        }
    }

    public static class ConversationPageParams {
        public final String pageStyle;
        public String subBiz;
        public int noticeSessionNum;
        @Nullable
        public String cachedString;

        private ConversationPageParams(@NonNull String pageStyle, String subBiz) {
            this.pageStyle = pageStyle;
            this.subBiz = subBiz;
        }

        public String getPageStyle() {
            return pageStyle;
        }

        /**
         * Example: pageStyle "a", noticeSessionNum 3 and subBiz "MERCHANT" give
         * "page_style=a&notice_session_num=3&sub_biz=MERCHANT". Values are appended without
         * encoding.
         */
        @NonNull
        public final String buildParams() {
            // When PatchProxy.apply returns anything other than the PatchProxyResult.class marker,
            // that value is returned instead of the built string.
            Object patchResult = PatchProxy.apply(null, this, ConversationPageParams.class, "1");
            if (patchResult != PatchProxyResult.class) {
                return (String) patchResult;
            }

            return new StringBuilder()
                    .append("page_style=").append(pageStyle).append("&")
                    .append("notice_session_num=").append(noticeSessionNum).append("&")
                    .append("sub_biz=").append(subBiz)
                    .toString();
        }

        @NonNull
        @Override
        public String toString() {
            Object patchResult = PatchProxy.apply(null, this, ConversationPageParams.class, "2");
            if (patchResult != PatchProxyResult.class) {
                return (String) patchResult;
            }

            // Builds the string once and keeps it. After that, changes to noticeSessionNum or
            // subBiz are not reflected until cachedString is set back to null.
            if (cachedString == null) {
                cachedString = buildParams();
            }
            return cachedString;
        }
    }
}
