/*
 * Exposes a host's Fragment together with an Observable stream of its lifecycle events, both
 * declared non-null.
 */
package app.page4;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Observable;

public interface FragmentHost<F extends Fragment> {
    @NonNull
    Observable<FragmentEvent> lifecycle();

    @NonNull
    F getFragment();
}
