/*
 * Turns an Rx error into a toast: accept asks getErrorMessage for text and shows it.
 * getErrorMessage checks, in order, a null throwable, then connectivity, then the root cause. It
 * gives default text for null, network-unavailable text when offline, and the server message of a
 * root-cause KwaiException when one is present. Otherwise it falls back to the default text. Both
 * methods first let PatchProxy return a replacement result and stop there.
 */
package merchant.message.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.common.base.Throwables;
import com.kuaishou.merchant.core.App;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.retrofit.model.KwaiException;

import app.config3.ResIds;

import app.resource2.ResourceUtils;

import app.netstate.NetworkUtils2;

import io.reactivex.functions.Consumer;

public class ErrorToastConsumer
        implements Consumer<Throwable> {

    public final Context context;

    public ErrorToastConsumer() {
        // With no context given, it uses the application context from the App singleton.
        this(App.Companion.getInstance().getApplication().getApplicationContext());
    }


    public ErrorToastConsumer(Context context) {
        this.context = context;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        if (PatchProxy.applyVoidOneRefs(throwable, this, ErrorToastConsumer.class, "1")) {
            return;
        }
        String message = this.getErrorMessage(throwable);
        // An empty resolved message shows no toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(message, null);
        }
    }

    public final String getErrorMessage(Throwable throwable) {
        Object result = PatchProxy.applyOneRefs(throwable, this, ErrorToastConsumer.class, "2");
        // Any result other than the PatchProxyResult.class marker is returned as the message,
        // skipping the logic below.
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        if (throwable == null) {
            return ResourceUtils.getString(ResIds.errorDefault);
        }
        Throwable rootCause = throwable;
        try {
            rootCause = Throwables.getRootCause(throwable);
        } catch (IllegalArgumentException illegalArgumentException) {
            // a looping cause chain keeps the original throwable
        }
        // Connectivity is checked before the cause type, so when offline the network text wins
        // even over a server message.
        if (!NetworkUtils2.isNetworkConnected(App.Companion.getInstance().getApplication().getApplicationContext())) {
            return ResourceUtils.getString(ResIds.networkUnavailable);
        }
        if (rootCause instanceof KwaiException) {
            String errorMessage = ((KwaiException) rootCause).mErrorMessage;
            // A KwaiException with an empty message falls through to the default text.
            if (!TextUtils.isEmpty(errorMessage)) {
                return errorMessage;
            }
        }
        return ResourceUtils.getString(ResIds.errorDefault);
    }

}
