/*
 * Hosts merchant H5 pages on the Yoda web view: before super.onCreate it turns the launching uri's
 * "url" query parameter into a LaunchModel extra, picks the status bar style from that url and
 * creates the page delegate. After super.onCreate it may hand the page off to a KRN route via
 * redirectToKrn; otherwise it records push and back urls, open-shop state and crash-monitor urls.
 * The companion builds and starts intents from the application context, diverting models flagged
 * with usePingAnYodaWeb=1 to PingAnYodaWebViewActivity. A remote switch read in onCreate decides
 * whether activity results and fragment-started activities bypass the superclass route. On
 * destroy, an open-shop page posts a LoginStateEvent on RxBus.
 */
package com.kuaishou.merchant.core.webview

import com.kwai.kwaishare.kit.ShareKitConfig
import app.account.NetworkBridge
import android.annotation.SuppressLint
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import androidx.annotation.StringDef
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.core.base.BasePageDelegate
import com.kuaishou.merchant.core.pingan.PingAnYodaWebViewActivity
import com.kuaishou.merchant.core.rxbus.RxBus
import com.kuaishou.merchant.core.util.AppUtils
import com.kwai.library.widget.popup.toast.ToastUtils
import com.kwai.performance.stability.crash.monitor.util.MonitorLogger
import com.kwai.yoda.model.LaunchModel
import com.kwai.yoda.v2.YodaWebViewActivity
import com.velbeno.utility.Log
import com.velbeno.utility.TextUtils
import app.config9.MerchantAppConfig
import app.config9.UrlConfig
import event.LoginStateEvent
import helpers.ActivityHelper
import helpers.IntentUtils2
import helpers.UriQueryUtils
import host.PageHost
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import app.lifecycle.LifecycleDispatcher
import app.log3.ShopCodebaseLog
import app.log3.ShopErrorLog
import app.page5.PageInfo
import app.page5.PageNames
import merchant.webview.LayoutResources
import resources.StringResources
import merchant.webview.ThemeResources
import app.util.UrlRouter
import app.service2.ServiceRegistry
import app.config2.SwitchConfigManagerImpl

open class MerchantWebViewActivity : YodaWebViewActivity(), PageInfo , PageHost{
  /**
   * Assigned in onCreate just before super.onCreate, so any access earlier in the lifecycle
   * throws.
   */
  lateinit var mBasePageDelegate: BasePageDelegate
  /**
   * Set by checkFromPush from the lifecycle dispatcher's page url, falling back to the "backUri"
   * extra when that is empty.
   */
  private var pushUrl: String? = null

  /**
   * Read once per onCreate from the switch config, default false. When true, onActivityResult
   * hands results to every fragment itself and startActivityFromFragment with a non-null intent
   * starts through ActivityCompat.
   */
  private var overrideStartActivityFromFragment = false;
  /**
   * True only when the launch model url equals getOpenKwaiShopPath() exactly; read by
   * postOpenShopEvent on destroy.
   */
  private var isOpenShopPage = false
  /**
   * Raw "url" query parameter of the launching uri, possibly null; reported to the crash monitor
   * as web_url.
   */
  private var webUrl: String? = null

  /**
   * redirectToKrn reads the KRN query from this parameter and, in the degrade url, renames the key
   * to krnUselessUrl so that url no longer matches this key if it is loaded here again.
   */
  private val redirectUrlKey = "redirectUrl"
  private val krnUselessUrlKey = "krnUselessUrl"
  private val degradeWebUrlKey = "degradeWebUrl"
  private val logTag = "MerchantWebViewActivity"

  fun isCustomImmersiveMode(): Boolean {
    return true;
  }

  override fun shouldCheckUpgrade(): Boolean {
    return true;  // need this to check upgrade
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    AppUtils.setPortraitOrientation(this)

    // Must be read before any activity result or fragment start can arrive, so it comes first in
    // onCreate.
    overrideStartActivityFromFragment = SwitchConfigManagerImpl.getInstance().getBooleanValue(OVERRIDE_KSWITCH_KEY,false)

    // A uri launch replaces any "model" extra with one built from the url parameter, and the top
    // bar is hidden for status bar modes 1, 3 and 4. This happens before applyStatusBarTheme and
    // super.onCreate so both read this model.
    if ( intent != null && intent.getData() != null) {
      webUrl = UriQueryUtils.getQueryParameter(intent.data,"url");
      if (!TextUtils.isEmpty(webUrl)){
        val model = LaunchModel.Builder(webUrl).build()
        applyTopBarPosition(model)
        intent.putExtra("model", model)
      }
    }

    startImmersiveMode()
    // A status bar failure is only logged, so the page still opens.
    try{
      applyStatusBarTheme()
    }catch (e: Exception){
      ShopErrorLog.logError("MerchantWebViewActivity","dealWithStatusBar error",e)
    }

    mBasePageDelegate = BasePageDelegate(this, this)
    super.onCreate(savedInstanceState)
    // If redirectToKrn returns true the activity has already finished, so the push, open-shop and
    // reporting steps are skipped.
    val launchModel = yodaController?.launchModel
    val url = launchModel?.url
    if (redirectToKrn(this,url)) {
      return
    }

    checkFromPush(intent)
    checkOpenShopPage()
    reportWebUrls()
  }

  override fun onCreateYoda() {
    // Replaces the base controller with the merchant one; the text zoom reset runs afterwards so
    // it applies to the web view that controller built.
    mYodaController = MerchantWebViewActivityController(this).apply {
      onCreate()
    }
   resetTextZoom()
  }

  /**
   * Left empty, so the base class's default back action does nothing on this page; back at the
   * app's root is handled in onKeyDown.
   */
  override fun invokeDefaultOnBackPressed() {
  }

  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
    checkFromPush(intent)
  }

  override fun setContentView(layoutResID: Int) {
    super.setContentView(layoutResID)
    // -0x1 is the ARGB int 0xFFFFFFFF, opaque white.
    window.setBackgroundDrawable(ColorDrawable(-0x1))
  }

  fun startImmersiveMode() {
    if (isCustomImmersiveMode()) {
      // Windows whose theme is full screen keep their layout; all others get an immersive status
      // bar coloured -0x1 (opaque white).
      val typedArray = theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowFullscreen))
      val isFullScreen = typedArray.getBoolean(0, false)
      if (!isFullScreen) {
        ActivityHelper.setImmersiveStatusBar(this, -0x1, true, true)
      }
      typedArray.recycle()
    }
  }

  /**
   * Mode "2" only sets the white theme; "1" and "3" set the black theme with a white bar; "4" sets
   * the black theme with a transparent bar. Any other mode, including the result for a null url,
   * keeps the theme and sets a white bar. It returns early when there is no model extra.
   */
  fun applyStatusBarTheme(){
    val intent = intent?:return
    if (IntentUtils2.getSerializableExtra(intent,"model") ==null){
      return
    }
    val model = IntentUtils2.getSerializableExtra(intent,"model") as LaunchModel?
    when (WebUrlTools.getStatusBarMode(model?.url)) {
      "1" -> {
        setTheme(ThemeResources.StatusBar_Black)
        return ActivityHelper.setImmersiveStatusBar(this, Color.WHITE, true, false)
      }
      "2" -> return setTheme(ThemeResources.StatusBar_White)
      "3" -> {
        setTheme(ThemeResources.StatusBar_Black)
        return ActivityHelper.setImmersiveStatusBar(this, Color.WHITE, true, false)
      }
      "4" -> {
        setTheme(ThemeResources.StatusBar_Black)
        return ActivityHelper.setImmersiveStatusBar(this, Color.TRANSPARENT, true, true)
      }
      else -> {
        ActivityHelper.setImmersiveStatusBar(this, Color.WHITE, true, false)
        return
      }
    }
  }

  /**
   * 处理消息推送Uri的跳转
   */
  fun checkFromPush(intent: Intent?) {
    // Called from both onCreate and onNewIntent, so pushUrl always reflects the latest intent, and
    // the dispatcher also sees each one.
    intent ?: return
    var pushUrl = LifecycleDispatcher.getInstance().findPageUrl(intent)
    this.pushUrl = if (TextUtils.isEmpty(pushUrl)) getBackUri(intent) else pushUrl
    LifecycleDispatcher.getInstance().dispatchNewIntent(intent)
  }

  fun getBackUri(intent: Intent?): String? {
    return IntentUtils2.getStringExtra(intent, "backUri")
  }

  override fun getPageName(): String {
    return "WEB_VIEW_PAGE";
  }

  override fun getActivityOrFragmentPageName(): String {
    return PageNames.pageNameOf(this)
  }

  @StringDef(LeftTopBtnType.NONE, LeftTopBtnType.BACK, LeftTopBtnType.CLOSE)
  @Retention(AnnotationRetention.SOURCE)
  annotation class LeftTopBtnType {
    companion object {
      const val NONE: String = "none"
      const val BACK: String = "back"
      const val CLOSE: String = "close"
    }
  }

  /**
   * 检查是否跳转到开店页面
   */
  fun checkOpenShopPage() {
    // Example: with the default switch value, only merchantUrl +
    // "/page/kwaishop-seller-store-h5/settle/landing" matches; an added query or trailing slash
    // makes the page count as not open-shop.
    val intent = intent ?: return
    if (IntentUtils2.getSerializableExtra(intent,"model") ==null){
      return
    }
    val launchModel = IntentUtils2.getSerializableExtra(intent,"model") as LaunchModel? ?: return
    isOpenShopPage = getOpenKwaiShopPath() == launchModel.url
  }

  fun getOpenKwaiShopPath(): String {
    val prefix = UrlConfig.merchantUrl
    // The path comes from the "ksshopMerchantOpenShopUrl" switch and falls back to the landing
    // path shown.
    return prefix + SwitchConfigManagerImpl.getInstance().getStringValue("ksshopMerchantOpenShopUrl","/page/kwaishop-seller-store-h5/settle/landing")
  }

  fun postOpenShopEvent() {
    ShopCodebaseLog.debug("AccountKwaiAuthViewModel", "mIsOpenShopPage = $isOpenShopPage")
    // Posts nothing unless checkOpenShopPage matched at creation.
    if (!isOpenShopPage) {
      return
    }
    ShopCodebaseLog.debug("AccountKwaiAuthViewModel", "post")
    RxBus.INSTANCE.dispatch(LoginStateEvent())
  }

  override fun onDestroy() {
    super.onDestroy()
    ShopCodebaseLog.debug("AccountKwaiAuthViewModel", "onDestroy mIsOpenShopPage = $isOpenShopPage")
    // Posts after super.onDestroy, so subscribers hear the event once this page is already torn
    // down.
    postOpenShopEvent()
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    if (keyCode == KeyEvent.KEYCODE_BACK && App.requireInstance().startedCount <= 1) {
      val intent = Intent()
      intent.data = Uri.parse("ksshop://splash")
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      App.requireInstance().application?.startActivity(intent)
      finish()
      return true
    }

    return super.onKeyDown(keyCode, event)
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Only request code 0 is checked; an empty result array, as for a cancelled request, is
    // treated as denied.
    if (requestCode == 0) {
      if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
        ToastUtils.show(getText(StringResources.permission_denied))
      }
    }
  }

  /**
   * Opens the KRN page carried in the url's redirect parameter instead of the H5 page,
   * passing the H5 url along as the degrade url.
   * @return whether the page was redirected
   */
  fun redirectToKrn(activity: YodaWebViewActivity?, uriStrIn: String?): Boolean {
    if (!android.text.TextUtils.isEmpty(uriStrIn)) {
      val uri = UriQueryUtils.parseUri(uriStrIn)
      val krnUrl = UriQueryUtils.getQueryParameterOrDefault(uri, redirectUrlKey, "")
      if (!android.text.TextUtils.isEmpty(krnUrl) && krnUrl.contains("bundleId")) {
        val krnUri = "ksshop://krn?$krnUrl"
        var uriStr = ""
        val degradeUri = uriStrIn!!.replace(redirectUrlKey, krnUselessUrlKey)
        try {
          val encodeUri = URLEncoder.encode(degradeUri, "UTF-8")
          uriStr = "$krnUri&$degradeWebUrlKey=$encodeUri"
        } catch (e: UnsupportedEncodingException) {
          ShopErrorLog.logMessage(logTag,"encode failed, uri: $degradeUri, due to ${Log.getStackTraceString(e)}")
        }

        (ServiceRegistry.get(502346458) as NetworkBridge).setTag(logTag,"H5 url:"+uriStrIn+"\n"+ "krn url:"+uriStr)
        try {
          // The page finishes before routing; if routing throws, the error is logged, rethrown
          // only in debug builds, and false is returned.
          finish()
          UrlRouter.openUrl(uriStr)
          return true
        } catch (e: Exception) {
          ShopErrorLog.logMessage(logTag,"build launchmodel failed, uri: $uri, due to ${Log.getStackTraceString(e)}")
          if (MerchantAppConfig.isDebugBuild()) throw e
        }
      }
    }
    return false
  }

  override fun startActivity(intent: Intent?) {
    super.startActivity(intent)
  }

  fun reportWebUrls() {
    // Called at the end of onCreate, so current_web_url holds whatever url the web view reports at
    // that moment.
    MonitorLogger.putExtraInfo("web_url", TextUtils.emptyIfNull(webUrl))
    val webView = mYodaController?.webView
    val currentWebUrl = webView?.url
    MonitorLogger.putExtraInfo("current_web_url", TextUtils.emptyIfNull(currentWebUrl))
  }

  fun resetTextZoom(){
    val webView = mYodaController.webView
    // A zoom of 100 renders page text at 100 percent; a null web view is skipped.
    webView?.settings?.textZoom = 100
  }

   companion object {
    const val OVERRIDE_KSWITCH_KEY = "overrideStartActivityFromFragment"

    const val KEY_USE_PINGAN_YODAWEB = "usePingAnYodaWeb";
    const val VALUE_USE_PINGAN_YODAWEB = "1";


    const val LEFT_BUTTON_TYPE = "leftButtonType";

    @SuppressLint("RestrictedApi")
    fun applyTopBarPosition(launchModel: LaunchModel) {
      // Modes 1, 3 and 4, the ones with a black theme or a plain white bar in applyStatusBarTheme,
      // hide the top bar; other modes keep the model's setting.
      when (WebUrlTools.getStatusBarMode(launchModel.url)) {
        "1" -> launchModel.setTopBarPosition("none")
        "3" -> launchModel.setTopBarPosition("none")
        "4" -> launchModel.setTopBarPosition("none")
      }
    }


    fun buildIntent(launchModel: LaunchModel): Intent {
      applyTopBarPosition(launchModel)
      val intent =
          Intent(App.requireInstance().application!!, MerchantWebViewActivity::class.java).apply {
        putExtra("model", launchModel)
        // NEW_TASK is required because launchWithLeftButton starts this intent from the
        // Application context.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      }
      return intent
    }

    /**
     * @return 返回是否需要拦截
     */
    fun redirectPingAnUrl(launchModel: LaunchModel): Boolean {
      val oringalUrl = launchModel.url
      val uri = UriQueryUtils.parseUri(oringalUrl)
      if (uri != null && android.text.TextUtils.equals(VALUE_USE_PINGAN_YODAWEB,
              UriQueryUtils.getQueryParameter(uri, KEY_USE_PINGAN_YODAWEB))) {
        var cleanUrl = oringalUrl.replace("(${KEY_USE_PINGAN_YODAWEB}=[^&]*)".toRegex(), "$KEY_USE_PINGAN_YODAWEB=0");
        launchModel.setUrl(cleanUrl);
        return true
      }
      return false
    }

    fun launch(launchModel: LaunchModel) {
      // An empty type means no leftButtonType extra is added.
      launchWithLeftButton(launchModel, "")
    }

    /** Opens the page of the model, with the given title when there is one. */
    @JvmOverloads
    fun start(launchModel: LaunchModel, title: String? = null) {
      if (!title.isNullOrEmpty()) {
        launchModel.setTitle(title)
      }
      launch(launchModel)
    }

    fun launchWithLeftButton(
      launchModel: LaunchModel,
      @MerchantWebViewActivity.LeftTopBtnType type: String?,
    ) {
      // The left button type is used only on the non-PingAn path; PingAnYodaWebViewActivity gets
      // the model alone.
      if (redirectPingAnUrl(launchModel)) {
        PingAnYodaWebViewActivity.launch(launchModel)
      } else {
        val application: Application = App.requireInstance().application!!
        val intent = buildIntent(launchModel)
        if (!type.isNullOrEmpty()) {
          intent.putExtra(LEFT_BUTTON_TYPE, type)
        }
        application.startActivity(intent)
      }
    }
  }

  interface UrlHandler {
    fun shouldOverrideUrl(next: YodaWebViewActivity?, url: String?): Boolean
  }

  override fun getLayoutResId(): Int {
    return LayoutResources.activity_merchant_web_view
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // The share kit started its share (system chooser, QQ, Weibo) on this page and hears its result here.
    ShareKitConfig.shareActivityResultHandler(requestCode, resultCode, data)
    if (overrideStartActivityFromFragment){
      try {
        val list: List<Fragment> = getSupportFragmentManager().getFragments()
        ShopCodebaseLog.info(logTag, "onActivityResult fragment size = " + list.size)
        for (fragment in list) {
          ShopCodebaseLog.info(logTag, "onActivityResult: fragment.getClass.getName = " + fragment.javaClass.name)
          fragment.onActivityResult(requestCode, resultCode, data)
        }
      } catch (e: Throwable) {
        ShopErrorLog.logError(logTag, "onActivityResult: catch", e)
      }

      // With the switch on, super.onActivityResult is not called: every fragment gets the result
      // directly, with errors logged, and then the Yoda controller intercepts it.
      mYodaController.interceptActivityResult(requestCode, resultCode, data)
    }else{
      super.onActivityResult(requestCode, resultCode, data)
    }
  }
  override fun startActivityForResult(intent: Intent?, requestCode: Int) {
    if (overrideStartActivityFromFragment) {
      // Routes through the three-argument overload with null options.
      startActivityForResult(intent, requestCode, null)
    } else {
      super.startActivityForResult(intent, requestCode)
    }
  }

  override fun startActivityIfNeeded(intent: Intent, requestCode: Int, options: Bundle?): Boolean {
    return super.startActivityIfNeeded(intent, requestCode, options)
  }

  override fun startActivity(intent: Intent?, bundle: Bundle?) {
    super.startActivity(intent, bundle)
  }


  override fun startActivityFromFragment(fragment: Fragment, intent: Intent?, requestCode: Int) {
    super.startActivityFromFragment(fragment, intent, requestCode)
  }

  override fun startActivityForResult(intent: Intent?, requestCode: Int, options: Bundle?) {
    super.startActivityForResult(intent, requestCode, options)
  }

  override fun startActivityFromFragment(
    fragment: Fragment,
    intent: Intent?,
    requestCode: Int,
    options: Bundle?
  ) {
    // With the switch on and a non-null intent, the activity starts the target itself, so the
    // request code is not tagged with the fragment as the FragmentActivity route does. The result
    // then arrives in onActivityResult, which hands it to every fragment.
    if (intent != null) {
      if (overrideStartActivityFromFragment) {
        ShopCodebaseLog.info(logTag, "hit override startActivityFromFragment")
        ActivityCompat.startActivityForResult(this, intent, requestCode, options)
      } else {
        super.startActivityFromFragment(fragment, intent, requestCode, options)
      }
    } else {
      super.startActivityFromFragment(fragment, intent, requestCode, options)
    }
  }

}
