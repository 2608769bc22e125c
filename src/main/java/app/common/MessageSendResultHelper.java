/*
 * Reacts to failed message sends by logging the failure and then, based on the error code,
 * handling a risk response, refreshing the token, handling a deny response or showing a throttled
 * toast. Every toast goes through showToastThrottled, which shares the static lastToastTimes map
 * across calls. Each public method first offers its arguments to PatchProxy and returns at once
 * when that reports the call handled.
 */
package app.common;

import android.app.Activity;
import android.text.TextUtils;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.rxbus.RxBus;
import com.kuaishou.merchant.message.home.data.DeleteLocalMsgEvent;
import com.kuaishou.merchant.message.network.response.CommonResponse;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.kwai.robust.PatchProxy;
import com.velbeno.gifshow.message.kwailink.IMTokenManager;
import com.velbeno.gifshow.message.target.bean.IMChatTargetRequest;

import customerservice.CustomerServiceHelper;

import app.util.UrlRouter;

import network.NetworkUtils2;

import reactive.GsonHolder;

import logging.ErrorLogger;

import app.message.user.UserSimpleInfoManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MessageSendResultHelper {
  public static final int DEDUP_INTERVAL_MS = 3000;
  public static final String TAG = "MessageSendResultHelper";

  /**
   * Maps each toast text to the time in milliseconds it was last shown; only showToastThrottled
   * reads and writes it.
   */
  public static final HashMap<String, Long> lastToastTimes = new HashMap<>();

  /**
   * Null or empty text is ignored. A text shown at 0 ms is suppressed at 2,000 ms and shown again
   * at 3,000 ms, when its timestamp is reset; different texts are throttled separately.
   */
  public static void showToastThrottled(String message) {
    if (PatchProxy.applyVoidOneRefs(message, null, MessageSendResultHelper.class, "1")) {
      return;
    }
    if (!TextUtils.isEmpty(message)) {
      if (!lastToastTimes.containsKey(message)) {
        ToastUtils.showToast(message);
        lastToastTimes.put(message, System.currentTimeMillis());
      } else if (System.currentTimeMillis() - lastToastTimes.get(message) >= DEDUP_INTERVAL_MS) {
        ToastUtils.showToast(message);
        lastToastTimes.put(message, System.currentTimeMillis());
      }
    }
  }


  /**
   * Returns without action for a missing or finishing activity, a null message or error 0. The
   * code tests run in order and the first match wins; codes above 80000 toast the server text only
   * when that text is non-empty, and every unmatched code goes on to the network and
   * resource-string checks.
   */
  public static void onSendError(
      Activity activity, KwaiMsg message,
      int error, String errorMessage, byte[] extra) {
    if (PatchProxy.isSupport(MessageSendResultHelper.class) && PatchProxy.applyVoid(new Object[]{activity, message, Integer.valueOf(error), errorMessage, extra}, null, MessageSendResultHelper.class, "2")) {
      return;
    }
    if (activity == null || activity.isFinishing() || message == null || error == 0) {
      return;
    }
    String errorMsg;
    // new String(byte[]) decodes with the platform default charset; a null extra is logged as an
    // empty string.
    String errorData = extra == null ? "" : new String(extra);
    errorMsg = "send message error:" + error + " msg:" + errorMessage
        + "data :" + errorData;
    ErrorLogger.info(TAG, errorMsg);

    String target = message.getTarget();
    if (error == 24106) {
      handleRiskResponse(activity, message, target, errorMessage, extra);
    } else if (-107 == error) {
      IMTokenManager.instance.refreshToken();
    } else if (24100 == error) {
      handleDenyResponse(activity, target, errorMessage);
    } else if (error == -16416
        || 24106 == error
        || 23000 == error
        || (error > 80000 && !TextUtils.isEmpty(errorMessage))) {
      showToastThrottled(errorMessage);
    } else {
      // Without network the resIdD1 string is shown whatever the code is; otherwise the listed
      // codes pick their own strings, four codes show nothing, and all other codes get resIdS.
      if (!NetworkUtils2.isNetworkAvailable(App.Companion.getInstance().getContext())) {
        showToastThrottled(activity.getResources().getString(app.config3.ResIds.resIdD1));
      } else if (error == -16404 || error == -16415) {

        showToastThrottled(activity.getResources().getString(app.config3.ResIds.resIdLowerR0));
      } else if (error == -16406) {
        showToastThrottled(activity.getResources().getString(app.config3.ResIds.resIdA2));
      } else if (error == -16410
          || error == -120
          || error == -108
          || error == -109) {
        // no toast for these codes
      } else {
        showToastThrottled(activity.getResources().getString(app.config3.ResIds.resIdS));
      }
    }
  }

  /**
   * Toasts the error first, then reads extra as a JSON CommonResponse: result 8701 finishes the
   * activity and posts a DeleteLocalMsgEvent for the target, and 8702 opens the offline dialog.
   * Malformed JSON, or a null extra that makes new String throw, ends in the catch and is only
   * logged.
   */
  public static void handleRiskResponse(
      Activity activity, KwaiMsg message, String target, String errorMessage, byte[] extra) {
    if (PatchProxy.isSupport(MessageSendResultHelper.class) && PatchProxy.applyVoid(new Object[]{activity, message, target, errorMessage, extra}, null, MessageSendResultHelper.class, "3")) {
      return;
    }
    showToastThrottled(errorMessage);
    try {
      CommonResponse response = GsonHolder.gson.fromJson(new String(extra), CommonResponse.class);
      if (response != null) {
        if (response.result == 8701) {
          if (activity == null || activity.isFinishing()) {
            return;
          }
          activity.finish();
          RxBus.INSTANCE.dispatch(new DeleteLocalMsgEvent(target, 0));
        } else if (response.result == 8702) {
          CustomerServiceHelper.showOfflineDialog(activity, message);
        }
      }
    } catch (Exception e) {
      ErrorLogger.error(TAG, "invalid json errorData" + (extra == null ? null : new String(extra)));
    }

  }

  /**
   * errorMessage is expected to hold JSON; missing fields default to an empty string, 0 or false.
   * The toast, URL and user-prefetch steps run independently of each other, and text that is not
   * JSON is shown raw as an error toast.
   */
  public static void handleDenyResponse(Activity activity, String target, String errorMessage) {
    if (PatchProxy.applyVoidThreeRefs(activity, target, errorMessage, null, MessageSendResultHelper.class, "4")) {
      return;
    }
    if (errorMessage == null) {
      return;
    }
    try {
      final JSONObject deny = new JSONObject(errorMessage);
      final String errorMsg = deny.optString("error_msg");
      final String errorUrl = deny.optString("error_url");
      final int denyMessageFlag = deny.optInt("denyMessageFlag");
      final boolean disableSendImage = deny.optBoolean("disableSendImage");
      if (!TextUtils.isEmpty(errorMsg)) {
        showToastThrottled(errorMsg);
      }
      if (!TextUtils.isEmpty(errorUrl) && null != activity) {
        UrlRouter.openUrl(errorUrl);
      }
      if (disableSendImage || 1 == denyMessageFlag) {
        IMChatTargetRequest messageTarget = new IMChatTargetRequest(target);
        UserSimpleInfoManager.getInstance().prefetchUser(messageTarget);
      }
    } catch (JSONException e) {
      e.printStackTrace();
      ToastUtils.showErrorToast(errorMessage);
    }
  }


}
