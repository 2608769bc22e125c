/*
 * Promise whose resolve does nothing and whose reject overloads all forward to handleReject, with
 * null in each slot the overload does not take. Before forwarding, each reject overload offers its
 * arguments to PatchProxy and stops if that call reports it took them over. resolveNew forwards to
 * PromiseUtil with this adapter. The base handleReject body is empty, so rejections have an effect
 * only through an override.
 */
package prerequest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.kwai.robust.PatchProxy;

import reactnative.utils.PromiseUtil;

public class PromiseAdapter implements Promise {

    /**
     * Resolving with a value has no effect in this class.
     */
    @Override
    public void resolve(@Nullable Object value) {

    }

    @Override
    public void resolveNew(String state, Boolean value) {
        // The state string and flag are forwarded with this promise as the target.
        PromiseUtil.resolvePromise(this, state, value);
    }

    @Override
    public void reject(String code, String message) {
        // A true result from PatchProxy means the call was taken over, so default routing is
        // skipped; every overload below uses the same check.
        if (PatchProxy.applyVoidTwoRefs(code, message, this, PromiseAdapter.class, "1")) {
            return;
        }
        handleReject(code, message, null, null);
    }

    @Override
    public void reject(String code, Throwable e) {
        if (PatchProxy.applyVoidTwoRefs(code, e, this, PromiseAdapter.class, "2")) {
            return;
        }
        handleReject(code, null, e, null);
    }

    @Override
    public void reject(String code, String message, Throwable e) {
        if (PatchProxy.applyVoidThreeRefs(code, message, e, this, PromiseAdapter.class, "3")) {
            return;
        }
        handleReject(code, message, e, null);
    }

    @Override
    public void reject(Throwable e) {
        if (PatchProxy.applyVoidOneRefs(e, this, PromiseAdapter.class, "4")) {
            return;
        }
        // A bare Throwable becomes the arguments (null, null, e, null).
        handleReject(null, null, e, null);
    }

    @Override
    public void reject(Throwable e, WritableMap userInfo) {
        if (PatchProxy.applyVoidTwoRefs(e, userInfo, this, PromiseAdapter.class, "5")) {
            return;
        }
        handleReject(null, null, e, userInfo);
    }

    @Override
    public void reject(String code, @NonNull WritableMap userInfo) {
        if (PatchProxy.applyVoidTwoRefs(code, userInfo, this, PromiseAdapter.class, "6")) {
            return;
        }
        handleReject(code, null, null, userInfo);
    }

    @Override
    public void reject(String code, Throwable e, WritableMap userInfo) {
        if (PatchProxy.applyVoidThreeRefs(code, e, userInfo, this, PromiseAdapter.class, "7")) {
            return;
        }
        handleReject(code, null, e, userInfo);
    }

    @Override
    public void reject(String code, String message, @NonNull WritableMap userInfo) {
        if (PatchProxy.applyVoidThreeRefs(code, message, userInfo, this, PromiseAdapter.class, "8")) {
            return;
        }
        handleReject(code, message, null, userInfo);
    }

    @Override
    public void reject(String code, String message, Throwable e, WritableMap userInfo) {
        if (PatchProxy.applyVoidFourRefs(code, message, e, userInfo, this, PromiseAdapter.class, "9")) {
            return;
        }
        handleReject(code, message, e, userInfo);
    }

    @Override
    public void reject(String message) {
        if (PatchProxy.applyVoidOneRefs(message, this, PromiseAdapter.class, "10")) {
            return;
        }
        // A message-only reject carries neither a code nor an error: (null, message, null, null).
        handleReject(null, message, null, null);
    }

    /**
     * Receives the normalized four-part rejection. Depending on which overload called it, any
     * argument may be null.
     */
    public void handleReject(String code, String message, Throwable e, WritableMap userInfo) {

    }
}
