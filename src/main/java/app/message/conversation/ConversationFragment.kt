/*
 * Hosts the customer-service conversation page as a tabbed pager. Once the page view exists,
 * onPageViewCreated sets up the tab strip and pager from the layout. It then builds a presenter
 * group and hands it a CsContainer that wraps the pager adapter. getTabFragmentDelegates supplies
 * the tabs that initViewPager loads into the adapter. currentIndex is the shared selection state:
 * it picks the page shown at setup, and the page-change listener keeps it up to date.
 */
package app.message.conversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.MainThread
import androidx.viewpager.widget.ViewPager
import com.kuaishou.merchant.message.home.conversation.RequestCooperationPresenter
import com.kuaishou.merchant.message.widget.viewpager.NoScrollViewPager
import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip
import com.smile.gifmaker.mvps.presenter.PresenterV2
import app.config3.ColorRes2
import app.config3.LayoutIds
import app.config3.ViewIds
import app.log3.ShopCodebaseLog
import ui.page.MonitoredPage
import merchant.conversation.CsConversationRedDotPresenter
import layout.ViewInflater

/**
 * 客服&合作 会话页面
 */
class ConversationFragment : MonitoredPage() {

    private var tabStrip: PagerSlidingTabStrip? = null
    private var viewPager: NoScrollViewPager? = null
    private var pagerAdapter: com.kwai.library.widget.viewpager.tabstrip.TabFragmentAdapter? = null
    /**
     * Index of the selected tab. It starts at 0, is applied without animation when the pager is
     * set up, and is rewritten only when a different page is selected.
     */
    private var currentIndex: Int = 0

    private var presenter: PresenterV2? = null

    companion object {
        const val TAG = "ConversationCsAndCooperationFragment"
    }

    // 获取tab列表
    open fun getTabFragmentDelegates(): List<com.kwai.library.widget.viewpager.tabstrip.TabFragmentDelegate<*>> {
        // The list holds one delegate, for the customer-service tab, so the adapter ends up with a
        // count of 1.
        val csTab = com.kwai.library.widget.viewpager.tabstrip.TabFragmentDelegate(
            PagerSlidingTabStrip.b_2("merchant_cs", "客服"),
            CsConversationFragment::class.java, null)

        return listOf(
            csTab
        )
    }

    open fun initViewPager(rootView: View) {
        tabStrip = rootView.findViewById(ViewIds.TAB_STRIP)
        tabStrip?.setTextColor(ColorRes2.TAB_TEXT_COLOR)
        // The child fragment manager makes this fragment, not the activity, the owner of the tab
        // fragments.
        pagerAdapter = com.kwai.library.widget.viewpager.tabstrip.TabFragmentAdapter(activity, childFragmentManager)
        viewPager = rootView.findViewById(ViewIds.VIEW_PAGER)
        viewPager?.adapter = pagerAdapter

        viewPager?.offscreenPageLimit = 2 // 预加载下一个tab
        // The tab list is loaded before setViewPager and setCurrentItem below, so those calls run
        // against an adapter that already holds its pages.
        pagerAdapter?.setFragmentDelegates(getTabFragmentDelegates())

        tabStrip?.setViewPager(viewPager)
        viewPager?.setCurrentItem(currentIndex, false)
        preloadNextPage()

        // The listener is set on the tab strip, not on the pager; apart from logging, its only
        // effect is keeping currentIndex in step with the selected page.
        tabStrip?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                ShopCodebaseLog.info(TAG,  "onPageScrolled")
            }

            override fun onPageSelected(position: Int) {
                ShopCodebaseLog.info(TAG,  "onPageSelect: currentIndex: $currentIndex position: $position")
                if (currentIndex != position) {
                    currentIndex = position
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                ShopCodebaseLog.info(TAG,  "onPageScrollState state: $state")
            }
        })
    }

    /**
     * Wraps the adapter created in initViewPager, so this must run after that method; before it,
     * pagerAdapter is still null and null would be passed in.
     */
    @MainThread
    protected fun createTabPresenter(): CsContainer {
        return CsContainer(pagerAdapter, this)
    }

    open fun createPresenters(): PresenterV2 {
        return PresenterV2().apply {
            this.add(CsConversationRedDotPresenter())
            this.add(RequestCooperationPresenter())
        }
    }

    /**
     * Creates page 1 ahead of time when the adapter has more than one page; with the single
     * delegate from getTabFragmentDelegates the count is 1 and nothing happens.
     */
    private fun preloadNextPage() {
        viewPager?.let { viewPager ->
            val adapter = viewPager.adapter
            if (adapter != null && adapter.count > 1) {
                adapter.instantiateItem(viewPager, 1)
                ShopCodebaseLog.info(TAG, "WebView Fragment 预加载完成")
            }
        }
    }
    /**
     * Clears the tab strip and pager references once the base class has finished its own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        tabStrip = null
        viewPager = null
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ViewInflater.inflate(inflater, LayoutIds.CONVERSATION_FRAGMENT, container, false)
    }

    /**
     * The order matters: initViewPager creates pagerAdapter, which createTabPresenter then wraps,
     * and the presenters get the same root view that the pager was found in.
     */
    open override fun onPageViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onPageViewCreated(view, savedInstanceState)
        initViewPager(view)
        presenter = createPresenters()
        presenter?.i(view)
        presenter?.g(createTabPresenter())
    }

    override fun getPageName2() = "客服&合作"

}
