// MVP list library's syncable item (outside code): an item that keeps itself in sync while a fragment lives.
package sync;

import androidx.annotation.Nullable;

import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * An item that follows changes of its data source until the fragment's lifecycle ends it; each
 * change is handed to consumer, when there is one.
 */
public interface SyncableItem {
    void startSyncWithFragment(Observable<FragmentEvent> lifecycle, @Nullable Consumer consumer);
}
