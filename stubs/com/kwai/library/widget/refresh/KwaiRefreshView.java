// Stand-in for the widget library's pull-to-refresh indicator: a progress indicator tinted by a
// loading style.
package com.kwai.library.widget.refresh;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ProgressBar;

import com.kwai.library.widget.refresh.path.LoadingStyle;

public class KwaiRefreshView extends ProgressBar {

    private LoadingStyle loadingStyle = LoadingStyle.GRAY;

    public KwaiRefreshView(Context context) {
        super(context);
    }

    public LoadingStyle getLoadingStyle() {
        return loadingStyle;
    }

    public void setLoadingStyle(LoadingStyle loadingStyle) {
        this.loadingStyle = loadingStyle;
        setIndeterminateTintList(ColorStateList.valueOf(loadingStyle.color));
    }
}
