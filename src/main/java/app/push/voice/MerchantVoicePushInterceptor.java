/*
 * Notification interceptor that uses the app's background state and the push's sound fields to
 * decide whether to set a sound on the notification builder and whether to let the notification
 * through. In the background a push type with its own new sound gets that sound, otherwise a sound
 * push gets the server-provided sound type, and the notification goes on. In the foreground a
 * sound push without a new sound is swallowed by returning before proceed.
 */
package app.push.voice;

import androidx.annotation.NonNull;

import app.log3.ShopCodebaseLog;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.push.model.KwaiPushMsgData;
import com.kuaishou.merchant.core.push.notification.NotificationHelper;
import com.kwai.android.common.intercept.Interceptor;
import com.kwai.android.register.core.notification.NotificationChain;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 播放商家push语音
 */
public class MerchantVoicePushInterceptor implements Interceptor<NotificationChain> {

    public static final String SOUND_TYPE_KEY = "merchant_sound_type";

    @Override
    public void intercept(@NonNull @NotNull NotificationChain notificationChain) {
        if (PatchProxy.applyVoidOneRefs(notificationChain, this, MerchantVoicePushInterceptor.class, "1")) {
            return;
        }
        KwaiPushMsgData pushData = (KwaiPushMsgData) notificationChain.getPushData();
        ShopCodebaseLog.debug("MerchantPush", "MerchantVoicePushInterceptor");
        final String pushType = pushData.csPushType;

        ShopCodebaseLog.info("MerchantPush", "isBackground: " + App.isInBackground + ", pushType: " + pushType);

        //判断是否需要播放语音
        if (Boolean.TRUE.equals(App.isInBackground) && NotificationHelper.hasNewSound(pushType)) {
            //新语音类型，播放指定提示音
            ShopCodebaseLog.debug("MerchantPush", "MerchantVoicePushInterceptor play new sound");
            // hasNewSound is checked first, so a push that matches both cases gets only its type's
            // new sound.
            NotificationHelper.playSound(notificationChain.getNotificationBuilder(), pushType);
        } else if (Boolean.TRUE.equals(App.isInBackground) && isSoundPush(pushData)) {
            //后台状态和push语音参数，这时候则播放push语音
            ShopCodebaseLog.debug("MerchantPush", "MerchantVoicePushInterceptor play sound");
            NotificationHelper.playSound(notificationChain.getNotificationBuilder(),
                                         pushData.getPushValueFromServerKey(SOUND_TYPE_KEY));
        }

        //前台状态,推送需要语音,并且没有新语音类型,直接拦截该push,不去展示
        if (Boolean.FALSE.equals(App.isInBackground) && isSoundPush(pushData) && !NotificationHelper.hasNewSound(pushType)) {
            // isInBackground is a Boolean, so null matches neither TRUE nor FALSE: no sound is set
            // and the push proceeds.
            return;
        }
        notificationChain.proceed();
    }

    public final boolean isSoundPush(KwaiPushMsgData pushData) {
        Object result = PatchProxy.applyOneRefs(pushData, this, MerchantVoicePushInterceptor.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        final String soundType = pushData.getPushValueFromServerKey(SOUND_TYPE_KEY);
        // A sound push is one whose server sound type is exactly "2" or "3"; a missing value does
        // not count.
        return TextUtils.equals("2", soundType)
                || TextUtils.equals("3", soundType);
    }

    @Override
    public int supportProcess() {
        return 1;
    }
}
