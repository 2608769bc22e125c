// Widget library's tab strip (outside code): the tab fragment pager adapter under the name some screens use.
package com.kwai.library.widget.viewpager.tabstrip;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

public class TabFragmentAdapter extends TabFragmentPagerAdapter {
    public TabFragmentAdapter(Context context, FragmentManager fragmentManager) {
        super(context, fragmentManager);
    }
}
