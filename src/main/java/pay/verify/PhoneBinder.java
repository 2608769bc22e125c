/*
 * Declares a single contract to start phone binding from an Activity; the listener may be null, so
 * implementations must check it before calling back.
 */
package pay.verify;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.sdk.pay.api.callback.OnPhoneBindListener;

public interface PhoneBinder {
    void bindPhone(@NonNull Activity activity, @Nullable OnPhoneBindListener listener);
}
