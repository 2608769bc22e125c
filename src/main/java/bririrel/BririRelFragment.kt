/*
 * Hosts a page whose page code and name come from the arguments written by newInstance and are
 * read back in onCreate. Those values then feed the presenters built in onCreatePresenter and the
 * page key. Because the presenters receive the values at construction, onCreate must fill the
 * fields first. A lazily built BririRelCallerContext shares this fragment and dispatchDrawSubject
 * with them. onDestroy disposes the subscriptions and releases the SPB listeners that are keyed by
 * the page key.
 */
package bririrel

import android.app.Activity
import android.os.Bundle
import android.view.View
import bundleutil.BundleUtils
import com.kuaishou.biz_misc.newcontainer.presenter.PgyContainerPresenter
import com.kuaishou.biz_misc.newcontainer.presenter.PgyPageConfigPresenter
import com.kuaishou.biz_misc.newcontainer.presenter.PgyRenderPagePresenter
import com.kuaishou.biz_misc.newcontainer.presenter.SocialWechatViewPresenter
import com.kuaishou.client.log.content.packages.nano.ClientContent
import com.kuaishou.render.engine.communication.SPB
import com.smile.gifmaker.mvps.presenter.PresenterV2
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import merchantbase.MerchantBaseFragment
import merchantlog.MerchantErrorLogger
import merchantlog.MerchantLogger
import pagelog.LogPageInfo
import pgycontext.BririRelCallerContext
import pgymonitor.BririRelMonitor
import pgypresenter.BririRelPresenter
import pgyres.PgyLayoutIds
import pgyres.PgyPageIds

class BririRelFragment : MerchantBaseFragment(), LogPageInfo {

    /**
     * Stays null until onCreate reads it from the arguments, and is passed as-is to
     * PgyRenderPagePresenter.
     */
    private var pageCode: String? = null
    /**
     * Read in onCreate and given to three presenters. It also serves as both the page key and the
     * page name, with null mapped to an empty string.
     */
    private var pageName: String? = null
    /**
     * Built on the first getHomeCallerContext call and reused after that.
     */
    private var homeCallerContext: BririRelCallerContext? = null
    private val logTag = "BririRelFragment"
    /**
     * Disposed in onDestroy; RxJava disposes at once anything added to a CompositeDisposable after
     * that.
     */
    private val disposables = CompositeDisposable()
    /**
     * A PublishSubject, so a subscriber only gets values emitted after it subscribes.
     */
    private val dispatchDrawSubject: Subject<Boolean> = PublishSubject.create()

    /**
     * Before onCreate runs, pageName is null, so the key is an empty string; onDestroy uses this
     * same key to release listeners.
     */
    override fun getPageKey(): String {
        return pageName ?: ""
    }

    override fun onCreateCallerContext(): MutableList<Any> {
        // Appends the shared caller context after the base entries; calling getHomeCallerContext
        // here creates it if it does not yet exist.
        val callerContext = super.onCreateCallerContext()
        callerContext.add(getHomeCallerContext())
        return callerContext
    }

    /**
     * This is the same subject handed to BririRelCallerContext. Nothing in this class emits on it.
     */
    override fun getDispatchDrawObservable(): Observable<Boolean> {
        return dispatchDrawSubject
    }

    override fun getLayoutId(): Int {
        return PgyLayoutIds.HOME_FRAGMENT_LAYOUT
    }

    override fun getObjectsByTag(tag: String?): MutableMap<Class<*>, Any?> {
        val objectsByTag = super.getObjectsByTag(tag)
        // Adds this fragment's class as a key with a null value on top of whatever the base map
        // holds.
        objectsByTag[BririRelFragment::class.java] = null
        return objectsByTag
    }

    override fun getPage(): Int {
        return PgyPageIds.PGY_HOME_PAGE
    }

    override fun getPageName(): String {
        return pageName ?: ""
    }

    override fun onRealViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onRealViewCreated(view, savedInstanceState)
        MerchantLogger.i(logTag, "onRealViewCreated")
        BririRelMonitor.getInstance().markViewCreated()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        MerchantLogger.i("MerchantFragmentDynamic", "onAttach")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both values fall back to an empty string when the argument is missing; newInstance
        // stores them under these same keys.
        pageCode = BundleUtils.getString(arguments, KEY_PAGE_CODE, "")
        pageName = BundleUtils.getString(arguments, KEY_PAGE_NAME, "")
        if (pageCode == null || pageName == null) {
            MerchantErrorLogger.log(logTag, "pageCode or pageName is null: pageCode is $pageCode , pageName is $pageName")
        }
        MerchantLogger.i("MerchantFragmentDynamic", "onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        // Releases the event listeners keyed by getPageKey(), which is pageName or an empty
        // string.
        SPB.Event.releasePageListeners(getPageKey())
    }

    override fun onResume() {
        super.onResume()
        MerchantLogger.i("MerchantFragmentDynamic", "onResume")
    }

    override fun initView(parent: View) {
        MerchantLogger.i("MerchantFragmentDynamic", "initView")
    }

    override fun onCreatePresenter(): PresenterV2 {
        // Child presenters are added after the base ones, in this order, each built with the
        // pageName and pageCode values current at this moment.
        val presenter = super.onCreatePresenter()
        presenter.add(PgyPageConfigPresenter(pageName))
        presenter.add(SocialWechatViewPresenter(pageName))
        presenter.add(PgyRenderPagePresenter(pageCode, pageName))
        presenter.add(PgyContainerPresenter())
        presenter.add(BririRelPresenter())
        return presenter
    }

    /**
     * Lazily created context shared with the presenters.
     */
    fun getHomeCallerContext(): BririRelCallerContext? {
        // The first call builds the context from this fragment and dispatchDrawSubject; later
        // calls return the same instance, so every caller sees one context.
        if (homeCallerContext == null) {
            homeCallerContext = BririRelCallerContext(this, dispatchDrawSubject)
        }
        return homeCallerContext
    }

    /**
     * These page info overrides return fixed values: no params, no content package and no sub page
     * name.
     */
    override fun getPageParams(): String? {
        return null
    }

    override fun getContentPackage(): ClientContent.ContentPackage? {
        return null
    }

    override fun getSubPageName(): String? {
        return null
    }

    override fun getPageTitle(): String {
        return "\u5546\u5bb6\u7eaa\u5143\u5de5\u4f5c\u53f0"
    }

    override fun getCategory(): Int {
        return 0
    }

    override fun getObjectByTag(tag: String?): Any? {
        // Returns null for every tag, unlike getObjectsByTag, which extends the base map.
        return null
    }

    override fun isPageEnabled(): Boolean {
        return true
    }

    override fun initData() {}

    override fun getContentPackageOnLeave(): ClientContent.ContentPackage? {
        return null
    }

    companion object {
        const val KEY_PAGE_NAME = "pageName"
        const val KEY_PAGE_CODE = "pageCode"

        var pageFlag: Boolean = false

        /**
         * Either argument may be null and is stored as-is under KEY_PAGE_NAME and KEY_PAGE_CODE,
         * which onCreate reads back.
         */
        fun newInstance(pageCode: String?, pageName: String?): BririRelFragment {
            val fragment = BririRelFragment()
            val bundle = Bundle()
            bundle.putString(KEY_PAGE_NAME, pageName)
            bundle.putString(KEY_PAGE_CODE, pageCode)
            fragment.arguments = bundle
            return fragment
        }
    }
}
