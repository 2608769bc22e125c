/*
 * Binds a section header's title and action link. A click reports the tab name to the view model
 * before it opens the URL.
 */
package university;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kuaishou.biz_home.homepage.vm.HomeViewModel;
import com.velbeno.gifshow.widget.SafeClickListener;
import com.velbeno.utility.TextUtils;

import app.util.UrlRouter;

import res.ViewIds;

public class SectionHeaderView {

    public ViewGroup container;
    public TextView titleView;
    public TextView actionView;
    public HomeViewModel viewModel;
    public String tabName;

    public SectionHeaderView(HomeViewModel viewModel, ViewGroup container, String tabName) {
        this.container = container;
        titleView = container.findViewById(ViewIds.headerTitle);
        actionView = container.findViewById(ViewIds.headerAction);
        this.viewModel = viewModel;
        this.tabName = tabName;
    }

    /**
     * A null title shows as empty text. Each call replaces the click listener, and the tracking
     * call runs even when url is empty; in that case nothing is opened.
     */
    public void bind(String title, String url) {
        titleView.setText(TextUtils.emptyIfNull(title));
        actionView.setOnClickListener(new SafeClickListener() {
            @Override
            public void doClick(View v) {
                viewModel.trackEvent(tabName, null);
                if(TextUtils.isEmpty(url)) return;
                UrlRouter.openUrl(url);
            }
        });
    }
}
