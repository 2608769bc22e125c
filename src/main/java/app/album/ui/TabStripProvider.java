/*
 * Gives, for each tab position, the tab item to show and whether that tab is enabled; an item must
 * be returned even when no context is passed.
 */
package app.album.ui;

import android.content.Context;

import com.kwai.library.widget.viewpager.tabstrip.TabItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TabStripProvider {
    @NotNull
    TabItem<?> createTabView(int position, @Nullable Context context);

    boolean isTabEnabled(int position);
}
