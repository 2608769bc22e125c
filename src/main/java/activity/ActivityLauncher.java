/*
 * Launches the activity described by a route request, as one interceptor step of a router. A plain
 * request starts the activity through the request's context. A for-result request first unwraps
 * that context to its Activity with findActivity. It then uses the Activity's callback launcher
 * when a callback is supplied, and otherwise falls back to startActivityForResult with the request
 * code.
 */
package activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import router2.ActivityResultCallback2;
import router2.RouteInterceptor;
import router2.RouteRequest;

public class ActivityLauncher implements RouteInterceptor {
  @Override
  public void intercept(RouteInterceptor.RouteChain chain) {
    // If the patch hook reports that it handled the call, the normal launch is skipped.
    if (PatchProxy.applyVoidOneRefs(chain, this, ActivityLauncher.class, "1")) {
      return;
    }
    RouteRequest request = chain.getRequest();
    if (!request.forResult) {
      request.context.startActivity(request.intent);
    } else {
      Activity activity = findActivity(request.context);
      // Results can only be delivered to an Activity, so an application or service context fails
      // fast here.
      if (activity == null) {
        throw new IllegalArgumentException(String.format("%s 中获取 Activity 失败，需要获取结果时，请传入正确的 Context!", request.context));
      }
      ActivityResultCallback2 callback = request.callback;
      // Both conditions must hold. With no callback, or an Activity that lacks the launcher
      // interface, the callback is not passed on and only the request code identifies the result.
      if (callback != null && activity instanceof ActivityResultCallback2.ActivityResultLauncher) {
        ((ActivityResultCallback2.ActivityResultLauncher) activity).startActivityForCallback(request.intent, request.requestCode, callback);
      } else {
        activity.startActivityForResult(request.intent, request.requestCode);
      }
    }
  }

  public final Activity findActivity(Context context) {
    Object result = PatchProxy.applyOneRefs(context, this, ActivityLauncher.class, "2");
    if (result != PatchProxyResult.class) {
      return (Activity) result;
    }
    // Walks down the chain of base contexts, so a themed wrapper around an Activity yields that
    // Activity. The loop stops at the first context that is not a wrapper, including null, and
    // then returns null.
    while (context instanceof ContextWrapper) {
      if (context instanceof Activity) {
        return (Activity) context;
      }
      context = ((ContextWrapper) context).getBaseContext();
    }
    return null;
  }
}
