/*
 * Maps channel names to package and activity strings and builds the share stream, which validates
 * input before handing off to a delayed task.
 */
package app.share2

import android.widget.Toast
import app.share.primechannel.ActivityShareTask
import app.share.primechannel.ShareCondition
import com.kwai.sharelib.KsShareApi
import io.reactivex.Observable
import share3.ResIds
import share3.ShareConfiguration
import threading.MainThreadExecutor

/**
 * Returns an empty string for any name not listed, including "wechatWow" and "qzone".
 */
fun getActivityName(channelName: String): String = when (channelName) {
    "wechatMoments" -> "com.tencent.mm.ui.tools.ShareToTimeLineUI"
    "wechat" -> "com.tencent.mm.ui.tools.ShareImgUI"
    "qq" -> "com.tencent.mobileqq.activity.JumpActivity"
    "weibo" -> "com.sina.weibo.composerinde.ComposerDispatchActivity"
    else -> ""
}

fun getChannelPackage(channelName: String): String = when (channelName) {
    "wechatMoments", "wechat", "wechatWow" -> "com.tencent.mm"
    "qq", "qzone" -> "com.tencent.mobileqq"
    "weibo" -> "com.sina.weibo"
    else -> ""
}

/**
 * Checks run in order on subscribe; each failing check ends the stream with an error.
 */
fun createShareObservable(
        channelName: String,
        model: ShareConfiguration,
        shareMessage: String?
): Observable<ShareConfiguration> = Observable.create<ShareConfiguration> {
    if (shareMessage.isNullOrBlank()) {
        it.onError(RuntimeException("Share message cannot be null or blank"))
    } else if (model.currentActivity.isFinishing) {
        it.onError(RuntimeException("Current activity is finishing"))
    } else if (ShareCondition.check(model, KsShareApi.context.getString(ResIds.labelRes), 1)) {
        // The emitter goes to the task, which is posted on the main thread after 2000 ms, so this
        // path emits nothing itself.
        MainThreadExecutor.postDelayed(ActivityShareTask(getChannelPackage(channelName),
                model, shareMessage, it, model.currentActivity),
                2000L)
    } else {
        Toast.makeText(KsShareApi.context,
                KsShareApi.context.getString(ResIds.labelRes),
                Toast.LENGTH_SHORT).show()
        it.onError(RuntimeException("Share condition check failed"))
    }
}
