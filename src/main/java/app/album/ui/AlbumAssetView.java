/*
 * Declares what callers need from an album asset list: refreshing and notifying its data,
 * scrolling by position or offset, showing, updating and removing a footer, reporting offsets,
 * scene, type, view binder and data list, and mapping a media position to an adapter position. The
 * nested DefaultImpls supplies defaults for two of the updateFooter arguments.
 */
package app.album.ui;

import com.velbeno.gifshow.album.viewbinder.AbsAlbumAssetFragmentViewBinder;
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData;
import com.velbeno.gifshow.models.QMedia;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface AlbumAssetView {

    void checkAndRefresh(boolean forceRefresh);

    void checkAndRefreshAndStoreCurrentLocation();

    void onBottomNavBarHeightChanged(int height);

    void updateFooter(boolean visible, int offsetY, boolean fromSelectOrPreview, int delay);

    public final class DefaultImpls {
        /** Calls updateFooter, filling in the defaults for the arguments flagged in defaultMask. */
        public static void updateFooter(AlbumAssetView view, boolean visible, int offsetY, boolean fromSelectOrPreview, int delay, int defaultMask, Object marker) {
            // A non-null marker is rejected with an exception, because this helper can only
            // forward to the interface method and cannot stand in for a super call.
            if (marker == null) {
                // Bit 4 marks the third argument and bit 8 the fourth; bits for visible and
                // offsetY are ignored since those have no default. Example: defaultMask 12 with
                // delay 0 calls updateFooter(visible, offsetY, false, 300).
                if ((defaultMask & 4) != 0) {
                    fromSelectOrPreview = false;
                }
                if ((defaultMask & 8) != 0) {
                    delay = 300;
                }
                view.updateFooter(visible, offsetY, fromSelectOrPreview, delay);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateFooter");
        }
    }
    int getItemOffsetFromBottom(int position, int extraOffset);

    int getPlaceHolderDataOffset();

    @NotNull
    String getSceneType();

    int getType();

    @NotNull
    AbsAlbumAssetFragmentViewBinder getViewBinder();

    void handleBottomContentChanged(boolean shown);

    boolean canScrollToPath();

    @NotNull
    List<ISelectableData> getDataList();

    void forceUpdatePreviewPosition();

    void cancelScrollToPath();

    void showEmptyView();

    void scrollToFirstLine();

    void scrollToLastContent(int offset);

    void removeFooter(int offsetY, boolean fromSelectOrPreview);

    void notifyAllData();

    void scrollToPosition(int position);

    void notifyItemChanged(@NotNull QMedia media, boolean selected);

    void scrollAssetContent(int dx, int dy);

    void showLoadingIfListEmpty();

    int mediaPosition2AdapterPosition(int mediaPosition);
}
