/*
 * Static helpers that take a KsAlbumOnItemChangedListener as their first argument; the selection,
 * attach and detach callbacks have empty bodies, so calling them has no effect.
 */
package app.album.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.moved.impls.widget.KsAlbumOnItemChangedListener;

public final class AlbumItemListeners {
    public static void onItemSelected(KsAlbumOnItemChangedListener $this$onItemSelected, int index) {
    }

    public static void onItemAttached(KsAlbumOnItemChangedListener $this$onItemAttached, RecyclerView.ViewHolder holder) {
    }

    public static void onItemDetached(KsAlbumOnItemChangedListener $this$onItemDetached, RecyclerView.ViewHolder holder) {
    }

    /**
     * Always returns -1, whatever listener is passed.
     */
    public static int getSelectedIndex(KsAlbumOnItemChangedListener $this$getSelectedIndex) {
        return -1;
    }
}
