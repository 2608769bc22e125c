/*
 * Registers native callbacks as named methods in the shared SPBMethodCenter and removes them
 * again. Each add call takes a token from MediaSourceManager, wraps the callback in an
 * AsyncMethodListener or SyncMethodListener with source "NATIVE", stamps it with the fragment id,
 * and files it under the activity's page id and an optional tag. The token it returns is the
 * handle removeMethod needs. removePageMethods and removeFragmentMethods instead drop methods in
 * bulk by page id or fragment id.
 */
package app.bridge8

import android.app.Activity
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import app.bowl.log.SuperBowlLog
import com.kuaishou.render.engine.communication.method.AsyncMethodListener
import com.kuaishou.render.engine.communication.method.SyncMethodListener
import methodcallback.ChatParams
import methodcallback.MediaSourceBinder
import pagehelper.ChatParams as PageIdUtil
import spb.SPBMethodCenter
import token.MediaSourceManager

object NativeMethodBridge {

  /**
   * 注册异步方法，并记录所属的 Fragment，返回用于移除的 token
   */
  @JvmStatic
  @MainThread
  fun addAsyncMethod(fragment: Fragment?, activity: Activity?, name: String?, callback: MediaSourceBinder?, tag: String? = null, syncCallOfJs: Boolean = false): String {
    // A null name or callback skips registration, logs an error and returns an empty token, so
    // nothing can later be removed through it.
    return if (name != null && callback != null) {
      val token = MediaSourceManager.generateToken()
      val currentPageId = PageIdUtil.getPageId(activity)
      val listener = AsyncMethodListener(name, token, "NATIVE", callback, syncCallOfJs)
      // The fragment id is set after construction so that removeFragmentMethods can later find
      // this listener by its fragment.
      listener.fragmentId = PageIdUtil.getFragmentId(fragment)
      SPBMethodCenter.getSharedInstance().addMethod(currentPageId, tag, listener)
      token
    } else {
      SuperBowlLog.error("addSubscriber fail,eventlistener or function is null")
      ""
    }
  }

  /**
   * 11.4.40版本开始，页面/全局方法注册分离，addPageAsyncMethod/addGlobalAsyncMethod/addCustomPageAsyncMethod替代
   */
  @Deprecated("11.4.40版本开始，页面/全局方法注册分离，addPageAsyncMethod/addGlobalAsyncMethod/addCustomPageAsyncMethod替代")
  @JvmStatic
  @MainThread
  fun addPageAsyncMethod(fragment: Fragment, name: String, callback: MediaSourceBinder): String {
    // fragment.activity is null while the fragment is detached, and tag and syncCallOfJs keep
    // their defaults of null and false.
    return addAsyncMethod(fragment, fragment.activity, name, callback)
  }

  /**
   * 注册同步方法，并记录所属的 Fragment，返回用于移除的 token
   */
  @JvmStatic
  @MainThread
  fun addSyncMethod(fragment: Fragment?, activity: Activity?, name: String?, syncCallback: ChatParams?, tag: String? = null, syncCallOfJs: Boolean = false): String {
    return if (name != null && syncCallback != null) {
      val token = MediaSourceManager.generateToken()
      val currentPageId = PageIdUtil.getPageId(activity)
      // This follows the same path as addAsyncMethod, but the ChatParams callback is wrapped in a
      // SyncMethodListener.
      val listener = SyncMethodListener(name, token, "NATIVE", syncCallback, syncCallOfJs)
      listener.fragmentId = PageIdUtil.getFragmentId(fragment)
      SPBMethodCenter.getSharedInstance().addMethod(currentPageId, tag, listener)
      token
    } else {
      SuperBowlLog.error("addSubscriber fail,eventlistener or function is null")
      ""
    }
  }

  /**
   * 11.4.40版本开始，页面/全局方法注册分离，addPageSyncMethod/addGlobalSyncMethod/addCustomPageSyncMethod替代
   */
  @Deprecated("11.4.40版本开始，页面/全局方法注册分离，addPageSyncMethod/addGlobalSyncMethod/addCustomPageSyncMethod替代")
  @JvmStatic
  @MainThread
  fun addPageSyncMethod(fragment: Fragment, name: String, syncCallback: ChatParams): String {
    return addSyncMethod(fragment, fragment.activity, name, syncCallback)
  }

  /**
   * 移除方法
   *
   * @param token
   */
  @JvmStatic
  @MainThread
  fun removeMethod(token: String) {
    SPBMethodCenter.getSharedInstance().removeMethod(token)
  }

  /**
   * 移除页面所有方法
   *
   * @param pageId
   */
  @JvmStatic
  @MainThread
  fun removePageMethods(pageId: String) {
    SPBMethodCenter.getSharedInstance().removePageMethods(pageId)
  }

  /**
   * 移除Fragment所有方法
   *
   * @param fragmentId
   */
  @JvmStatic
  fun removeFragmentMethods(fragmentId: String) {
    // Unlike the other registration and removal methods, this one carries no @MainThread
    // annotation.
    SPBMethodCenter.getSharedInstance().removeFragmentMethods(fragmentId)
  }
}
