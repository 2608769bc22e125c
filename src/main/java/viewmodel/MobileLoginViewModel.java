package viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.kuaishou.biz_account.login.LoginManager;
import com.kwai.middleware.login.model.LoginInfo;

/**
 * Phone number and SMS code login. The layout binds the two fields to phoneNumber and verifyCode.
 * verifyState is the code request's state as the fragment shows it: 0 idle, 1 requesting, 2 or 4
 * sent (the countdown runs; 2 also moves focus to the code field), 3 may request again, 5 invalid
 * number. loginState is 0 idle, 1 logging in, 2 failed, 3 logged in, with loginInfo and loginExtra
 * (the login name) set before 3.
 */
public class MobileLoginViewModel extends BaseViewModel {

    private final MutableLiveData<String> phoneNumber = new MutableLiveData<>();
    private final MutableLiveData<String> verifyCode = new MutableLiveData<>();
    private final MutableLiveData<Integer> verifyState = new MutableLiveData<>(0);
    private final MutableLiveData<Integer> loginState = new MutableLiveData<>(0);
    private final MutableLiveData<LoginInfo> loginInfo = new MutableLiveData<>();
    private String loginExtra;

    public MutableLiveData<String> phoneNumber() {
        return phoneNumber;
    }

    public MutableLiveData<String> verifyCode() {
        return verifyCode;
    }

    public MutableLiveData<Integer> verifyState() {
        return verifyState;
    }

    public MutableLiveData<Integer> loginState() {
        return loginState;
    }

    public MutableLiveData<LoginInfo> loginInfo() {
        return loginInfo;
    }

    public String loginExtra() {
        return loginExtra;
    }

    /** Logs in with the bound phone number and code; the outcome arrives as loginState 3 or 2. */
    public void login() {
        loginState.setValue(1);
        addDisposable(LoginManager.getInstance()
                .startMobileLogin(phoneNumber.getValue(), verifyCode.getValue())
                .subscribe(result -> {
                    loginInfo.setValue(result.first.first);
                    loginExtra = result.first.second;
                    loginState.setValue(3);
                }, error -> loginState.setValue(2)));
    }
}
