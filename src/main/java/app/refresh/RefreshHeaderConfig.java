/*
 * Supplies a refresh header and its presentation settings: tint and background colors, content
 * view, header height, pull enablement and empty-state style.
 */
package app.refresh;

import android.view.View;

import com.kwai.library.widget.emptyview.KwaiEmptyStateView;

import app.bowl.component2.ConfigHolder;

public interface RefreshHeaderConfig extends ConfigHolder {

    RefreshHeader getHeader();

    Integer getTintColor();

    View getContentView();

    Integer getBackgroundColor();

    boolean isPullEnabled();

    int getHeaderHeight();

    KwaiEmptyStateView.Style getEmptyStateStyle();
}
