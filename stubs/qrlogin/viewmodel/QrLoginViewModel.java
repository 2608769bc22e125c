// Stand-in for the QR-login module's view model: confirms or cancels signing in on another device with a scanned QR code.
package qrlogin.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.kuaishou.merchant.core.model.KSMQRCodeAuthInfo;

import app.merchant.qr.QrLoginRepository;
import io.reactivex.disposables.CompositeDisposable;

public class QrLoginViewModel extends ViewModel {
    public static final String RESULT_SUCCESS = "SUCCESS";
    public static final String RESULT_FAIL = "FAIL";
    public static final String RESULT_CANCEL = "CANCEL";

    /** True once the scanned code has expired; confirming is then refused. */
    public final MutableLiveData<Boolean> loginExpired = new MutableLiveData<>(false);
    /** SUCCESS, FAIL or CANCEL when the user has decided. */
    public final MutableLiveData<String> loginResult = new MutableLiveData<>();
    /** Passport service id the login is for; the host sets it. */
    public String sid = "";

    private final QrLoginRepository repository = new QrLoginRepository();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private KSMQRCodeAuthInfo authInfo;

    public void onAuthInfoReceived(KSMQRCodeAuthInfo info) {
        authInfo = info;
        loginExpired.setValue(isExpired());
    }

    public void onConfirmClicked() {
        if (authInfo == null || isExpired()) {
            loginExpired.setValue(true);
            loginResult.setValue(RESULT_FAIL);
            return;
        }
        disposables.add(repository.requestQrLogin(sid, authInfo.mQrLoginToken).subscribe(
                accepted -> loginResult.postValue(Boolean.TRUE.equals(accepted) ? RESULT_SUCCESS : RESULT_FAIL),
                error -> loginResult.postValue(RESULT_FAIL)));
    }

    public void onCancelClicked() {
        loginResult.setValue(RESULT_CANCEL);
    }

    private boolean isExpired() {
        return authInfo != null && authInfo.mExpireTime > 0 && authInfo.mExpireTime < System.currentTimeMillis();
    }

    @Override
    protected void onCleared() {
        disposables.clear();
    }
}
