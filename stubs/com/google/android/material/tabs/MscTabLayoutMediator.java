// Stand-in for the shop's TabLayout/ViewPager2 mediator: hands the work to material's TabLayoutMediator.
package com.google.android.material.tabs;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Keeps a TabLayout in step with a ViewPager2: one tab per page, configured by the strategy, and
 * selection mirrored both ways. {@link #attach()} attaches it.
 */
public class MscTabLayoutMediator {

    private final TabLayoutMediator delegate;

    public MscTabLayoutMediator(@NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager,
            @NonNull TabLayoutMediator.TabConfigurationStrategy strategy) {
        this.delegate = new TabLayoutMediator(tabLayout, viewPager, strategy);
    }

    /** Attaches the tabs to the pager. */
    public void attach() {
        delegate.attach();
    }
}
