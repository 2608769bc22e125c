package fragment;

import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * A fragment whose lifecycle Rx streams can be bound to ({@code bindToLifecycle()}), so a load
 * started for the page is dropped when the page goes away.
 */
public class LifecycleFragment extends RxFragment {
}
