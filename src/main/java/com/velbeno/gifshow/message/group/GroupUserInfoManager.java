/*
 * Wraps the IM SDK's callback-based group member lookups in RxJava Observables for one
 * sub-business key. Each call goes to the group manager bound to mSubBiz. On success it emits one
 * value and completes, while any error is logged under TAG and turned into a KwaiIMException. Both
 * name lookups build on getGroupMemberInfoByUid and only map its result, so they share its error
 * path. Instances come from mDispatcher, whose create builds a manager for the given key.
 */
package com.velbeno.gifshow.message.group;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.KwaiGroupManager;
import com.kwai.imsdk.KwaiValueCallback;
import com.kwai.imsdk.internal.entity.KwaiGroupMember;
import com.velbeno.gifshow.message.db.entity.UserSimpleInfo;
import com.velbeno.gifshow.message.exception.KwaiIMException;
import com.velbeno.utility.TextUtils;

import logging.ErrorLogger;

import util.CollectionUtils2;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

/**
 * 获取用户在群组中的信息相关属性
 */
public class GroupUserInfoManager {

    public static final String TAG = "UserInGroupNameManager";

    public static final BizDispatcher<GroupUserInfoManager> mDispatcher = new BizDispatcher<GroupUserInfoManager>() {
        @Override
        public GroupUserInfoManager create(String subBiz) {
            return new GroupUserInfoManager(subBiz);
        }
    };

    public static GroupUserInfoManager getInstance(@Nullable String subBiz) {
        return mDispatcher.get(subBiz);
    }

    public String mSubBiz;

    public GroupUserInfoManager(String subBiz) {
        this.mSubBiz = subBiz;
    }

    public Observable<KwaiGroupMember> getGroupMemberInfoByUid(@NonNull String groupId, @NonNull String userId) {
        // The SDK request is sent only on subscription, and again for each subscriber, since
        // Observable.create runs this lambda once per subscribe.
        return Observable.create(emitter -> {
            KwaiGroupManager.getInstance(mSubBiz).getGroupMemberInfoByUid(groupId, userId, new KwaiValueCallback<KwaiGroupMember>() {
                @Override
                public void onSuccess(@Nullable KwaiGroupMember groupMember) {
                    // A null result is replaced by a blank member because RxJava 2 streams cannot
                    // carry null items.
                    emitter.onNext(groupMember != null ? groupMember : new KwaiGroupMember());
                    emitter.onComplete();
                }

                @Override
                public void onError(int i, String s) {
                    ErrorLogger.e(TAG, "errorCode :" + i + " msg :" + s);
                    emitter.onError(new KwaiIMException(i, s));
                }

                // This overload also receives a value, but drops it and reports the error exactly
                // like the two-argument form.
                @Override
                public void onError(int errorCode, String errorMsg, KwaiGroupMember value) {
                    ErrorLogger.e(TAG, "errorCode :" + errorCode + " msg :" + errorMsg);
                    emitter.onError(new KwaiIMException(errorCode, errorMsg));
                }
            });
        });
    }

    /**
     * 获取成员在群组中的昵称
     */
    public Observable<String> getGroupMemberName(String groupId, String userId, String defaultName) {
        // A missing or empty nickname falls back to defaultName, while lookup errors pass through
        // unchanged rather than becoming the default.
        return getGroupMemberInfoByUid(groupId, userId).map(member ->
                (member != null && !TextUtils.isEmpty(member.getNickName()))
                        ? member.getNickName() : defaultName);
    }

    /**
     * 获取成员在群组中的昵称
     */
    public Observable<String> getGroupMemberName(String groupId, String userId, UserSimpleInfo defaultUserInfo) {
        // Name priority is the group nickname, then the disguise display name in mWaiterExtra,
        // then mName, else an empty string. For example, with no nickname, a null mWaiterExtra and
        // mName "abc", the result is "abc".
        return getGroupMemberInfoByUid(groupId, userId).map(member -> {
            if (member != null && !TextUtils.isEmpty(member.getNickName())) {
                return member.getNickName();
            }
            String defaultName = "";
            if (defaultUserInfo != null && defaultUserInfo.mWaiterExtra != null
                    && !TextUtils.isEmpty(defaultUserInfo.mWaiterExtra.mDisplayName)) {
                //若群中有代理账号，且有代理账号伪装信息，则用伪装的名称
                defaultName = defaultUserInfo.mWaiterExtra.mDisplayName;
            } else if (defaultUserInfo != null && !TextUtils.isEmpty(defaultUserInfo.mName)) {
                defaultName = defaultUserInfo.mName;
            }
            return defaultName;
        });
    }

    /**
     * 获取群组中的成员列表
     */
    public Observable<List<KwaiGroupMember>> getMemberList(@NonNull String groupId) {
        return Observable.create(emitter -> {
            KwaiGroupManager.getInstance(mSubBiz).getMemberList(groupId, new KwaiValueCallback<List<KwaiGroupMember>>() {

                @Override
                public void onSuccess(@Nullable List<KwaiGroupMember> kwaiGroupMembers) {
                    // A null or empty SDK result is emitted as an immutable empty list, so
                    // subscribers never receive null.
                    if (CollectionUtils2.isEmpty(kwaiGroupMembers)) {
                        emitter.onNext(Collections.emptyList());
                    } else {
                        emitter.onNext(kwaiGroupMembers);
                    }
                    emitter.onComplete();
                }

                @Override
                public void onError(int i, String s) {
                    ErrorLogger.e(TAG, "errorCode :" + i + " msg :" + s);
                    emitter.onError(new KwaiIMException(i, s));
                }
            });
        });
    }

}
