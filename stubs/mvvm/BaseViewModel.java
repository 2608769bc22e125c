// MVVM base (outside code): the host's view-model base, with the page commands (open a URL, close the page) its view models send.
package mvvm;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.kuaishou.merchant.core.mvvm.base.BaseControllerMessage;
import com.kuaishou.merchant.core.mvvm.base.ControllerMessages;

/**
 * A {@link viewmodel.BaseViewModel}: its page commands go out as controller messages, which the
 * host page (MerchantBaseVMActivity through ControllerMessages) handles.
 */
public class BaseViewModel extends viewmodel.BaseViewModel {

    /** True once a login started from this page has failed for good; the page observes it. */
    public final MutableLiveData<Boolean> loginFailed = new MutableLiveData<>(false);

    public void setLoginFailed(boolean failed) {
        loginFailed.postValue(failed);
    }

    /** Asks the host page to open the URL. */
    public void openUrl(String url) {
        send(ControllerMessages.createRouterMessage(url));
    }

    /** Asks the host page to close. */
    public void finishPage() {
        send(ControllerMessages.createFinishMessage());
    }

    /** On the main thread each message is delivered at once, so two in a row both arrive. */
    private void send(BaseControllerMessage message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            getControllerMessage().setValue(message);
        } else {
            getControllerMessage().postValue(message);
        }
    }
}
