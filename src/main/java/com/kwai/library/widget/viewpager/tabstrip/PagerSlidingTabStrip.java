package com.kwai.library.widget.viewpager.tabstrip;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tab titles bound to a {@link ViewPager}: one title per page, the current one selected,
 * tapping a title selects its page, and a title can carry a badge text. Titles come from the
 * adapter's {@link Tab.TabProvider} when it is one, else from its page titles.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /** One tab: an id and the title shown. */
    public static class Tab {
        private final String id;
        private final CharSequence title;

        public Tab(String id, CharSequence title) {
            this.id = id;
            this.title = title;
        }

        public String getId() {
            return id;
        }

        public CharSequence getTitle() {
            return title;
        }

        /** An adapter that describes its pages as tabs. */
        public interface TabProvider {
            Tab getTabAt(int index);

            /** The first tab whose title is [title]; null when none is. */
            Tab getTabByTitle(String title);

            /** The position of the tab that [key] names; -1 when none does. */
            int getTabPosition(String key);

            /** The title of the tab at [position]; empty when it has none. */
            String getTabTitle(int position);
        }
    }

    /** Short name of {@code new Tab(id, title)}. */
    public static Tab b_2(String id, CharSequence title) {
        return new Tab(id, title);
    }

    private final LinearLayout tabsContainer;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegateListener;
    private ColorStateList textColor;
    private int tabTypefaceStyle = Typeface.NORMAL;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (delegateListener != null) {
                delegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            updateSelection(position);
            if (delegateListener != null) {
                delegateListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegateListener != null) {
                delegateListener.onPageScrollStateChanged(state);
            }
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
        }
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegateListener = listener;
    }

    /** [color] is a colour resource id, or else a colour value. */
    public void setTextColor(int color) {
        ColorStateList list;
        try {
            list = getContext().getColorStateList(color);
        } catch (Resources.NotFoundException e) {
            list = ColorStateList.valueOf(color);
        }
        textColor = list;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View child = tabsContainer.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(textColor);
            }
        }
    }

    /** Rebuilds the titles from the pager's adapter. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            CharSequence title = null;
            if (adapter instanceof Tab.TabProvider) {
                Tab tab = ((Tab.TabProvider) adapter).getTabAt(i);
                title = tab == null ? null : tab.getTitle();
            }
            if (title == null) {
                title = adapter.getPageTitle(i);
            }
            final int position = i;
            TextView tabView = new TextView(getContext());
            tabView.setGravity(Gravity.CENTER);
            tabView.setText(title);
            tabView.setTag(title == null ? "" : title);
            if (textColor != null) {
                tabView.setTextColor(textColor);
            }
            tabView.setTypeface(null, tabTypefaceStyle);
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pager != null) {
                        pager.setCurrentItem(position);
                    }
                }
            });
            tabsContainer.addView(tabView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateSelection(pager.getCurrentItem());
    }

    /** Style of the tab titles ({@link Typeface#BOLD}, ...). */
    public void setTabTypefaceStyle(int style) {
        tabTypefaceStyle = style;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View child = tabsContainer.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(null, style);
            }
        }
    }

    /** Short name of {@link #notifyDataSetChanged()}. */
    public void A() {
        notifyDataSetChanged();
    }

    private void updateSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setSelected(i == position);
        }
        View selected = tabsContainer.getChildAt(position);
        if (selected != null) {
            smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
        }
    }

    /** Shows [badgeText] after the title of tab [index]. */
    public void showTabBadge(String badgeText, int index) {
        View child = tabsContainer.getChildAt(index);
        if (child instanceof TextView) {
            Object title = child.getTag();
            ((TextView) child).setText(badgeText == null || badgeText.isEmpty()
                    ? String.valueOf(title) : title + " " + badgeText);
        }
    }

    /** Short name of {@link #showTabBadge}. */
    public void E(String badgeText, int index) {
        showTabBadge(badgeText, index);
    }

    public void hideTabBadge(int index) {
        View child = tabsContainer.getChildAt(index);
        if (child instanceof TextView) {
            ((TextView) child).setText(String.valueOf(child.getTag()));
        }
    }

    /** Short name of {@link #hideTabBadge}. */
    public void i(int index) {
        hideTabBadge(index);
    }
}
