package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State the login screen shares with its fragments: whether the user agreement is checked. It
 * starts unchecked, so a login is refused until the user checks it.
 */
public class LoginActivityViewModel extends ViewModel {

    private final MutableLiveData<Boolean> agreementChecked = new MutableLiveData<>(false);

    public MutableLiveData<Boolean> agreementChecked() {
        return agreementChecked;
    }
}
