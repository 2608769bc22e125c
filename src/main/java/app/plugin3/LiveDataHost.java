package app.plugin3;

import androidx.lifecycle.MutableLiveData;

/** Shared state of the home screen that login and verification flows update. */
public interface LiveDataHost {

    /** True while the home screen shows its loading state. */
    MutableLiveData<Boolean> getLoadingLiveData();

    /** A login flow finished with the result code (0 for success) for the user. */
    void onResult(int resultCode, String userId);
}
