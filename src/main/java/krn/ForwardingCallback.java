/*
 * Wraps an optional ResultCallback and hands each error or success to it unchanged, keeping a
 * BridgeContext and a string key beside it. With a null delegate, both outcomes are dropped. Each
 * method first offers the call to PatchProxy and returns without forwarding when PatchProxy
 * reports it handled it.
 */
package krn;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.bridge4.ResultCallback;
import app.jsbridge.BridgeContext;

import com.kwai.robust.PatchProxy;
import com.velbeno.gateway.pay.params.webview.JsSuccessResult;

public class ForwardingCallback<T extends JsSuccessResult> implements ResultCallback<T> {

  public final BridgeContext provider;

  @Nullable
  public final ResultCallback<T> delegate;

  public final String key;

  /**
   * No argument is checked here; only delegate is marked as allowed to be null.
   */
  public ForwardingCallback(BridgeContext provider, String key, @Nullable ResultCallback<T> delegate) {
    this.provider = provider;
    this.delegate = delegate;
    this.key = key;
  }

  @Override
  public void onError(int errorCode, @Nullable String errorMessage, @Nullable Bundle data) {
    if (PatchProxy.isSupport(ForwardingCallback.class) && PatchProxy.applyVoidThreeRefs(errorCode, errorMessage, data, this, ForwardingCallback.class, "1")) {
      return;
    }
    if (delegate != null) {
      delegate.onError(errorCode, errorMessage, data);
    }
  }

  @Override
  public void onSuccess(@Nullable T result) {
    if (PatchProxy.applyVoidOneRefs(result, this, ForwardingCallback.class, "2")) {
      return;
    }
    if (delegate != null) {
      delegate.onSuccess(result);
    }
  }

}
