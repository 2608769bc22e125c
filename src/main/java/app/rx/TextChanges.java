/*
 * Wraps a non-null TextView in RxBinding's TextViewTextObservable and returns it as vi.a_2, so
 * subscribers receive the view's text as a CharSequence.
 */
package app.rx;

import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.jakewharton.rxbinding2.widget.TextViewTextObservable;

public final class TextChanges {

    @CheckResult
    @NonNull
    public static vi.a_2<CharSequence> of(@NonNull TextView view) {
        wi.a_2.b(view, "view == null");
        return new TextViewTextObservable(view);
    }
}
