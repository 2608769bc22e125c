/*
 * Turns page enter, leave, resume and pause events from the log manager's page listener into stack
 * updates, listener callbacks and posted triggers. onPageChanged drops core pages when the cover
 * adapter switch is on and repeated shop-page entries, then handlePageAction resolves a page hash
 * code (falling back to a prefixed default) and dispatches action codes 1 to 4 to handlePageEnter,
 * handlePageLeave, handlePageResume or handlePagePause. Enter and resume push the key onto
 * pageHashCodeStack; leave and pause pop it only when it is on top, and getPageHashCode reads
 * either that top or currentPageHashCode. Fragments and parameters are kept in shared maps for
 * later lookup by getFragment and getPageParams. Most methods first ask PatchProxy and return its
 * result when it is not the PatchProxyResult.class sentinel.
 */
package com.kuaishou.bowl.core.trigger.observer;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.bowl.log.SuperBowlLog;
import executor.BackgroundExecutor;
import app.render2.SwitchConfigs;
import app.util5.MapUtils;
import pageinfo.ChatParams;
import pagetask.PageTaskManager;
import app.registry.ProviderRegistry;
import app.bowl.report.BowlReportHelper;
import app.config2.SwitchConfigManagerImpl;
import app.trigger.CorePages;
import app.trigger.StateListener;
import app.trigger.TriggerUtils;
import app.troubleshooting.TsManager;

import com.kuaishou.bowl.core.BowlCore;
import com.kuaishou.bowl.core.trigger.factory.TriggerType;
import com.kuaishou.bowl.core.util.Constants;
import com.kuaishou.bowl.event.BowlEvent;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.log.ILogManager;
import com.velbeno.gifshow.log.LogPageListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 页面生命周期观察者
 * 负责页面进入/退出的日志监听和事件分发，支持页面栈管理
 */
public class PageLifecycleObserver implements LogPageListener {
    // 日志标签
    public static final String LOG_PREFIX = "PageLifecycleObserver-";
    /**
     * Prefixed to the page name when the fragment yields an empty hash code and
     * coverValidPageHashCode is on; for example page "HOME" becomes "default_page_hash_code_HOME".
     */
    public static final String DEFAULT_PAGE_HASH_CODE_PREFIX = "default_page_hash_code_";

    // 页面hashCode映射
    public final HashMap<String, String> pageHashCodeMap = new HashMap<>();
    // 最后一次触发时间
    public long lastTriggerTime = System.currentTimeMillis();


    // 页面生命周期监听器
    public final List<IPageLifecycleListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Class initialization of the holder runs once, so the single observer, and its listener
     * registration in the constructor, is created on first access.
     */
    public static final class InstanceHolder {
        public static final PageLifecycleObserver INSTANCE = new PageLifecycleObserver();

        public static PageLifecycleObserver getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Returns the patch result if one is supplied; otherwise the holder's singleton.
     */
    public static PageLifecycleObserver getInstance() {
        Object result = PatchProxy.apply(null, null, PageLifecycleObserver.class, "1");
        if (result != PatchProxyResult.class) {
            return (PageLifecycleObserver) result;
        }
        return InstanceHolder.getInstance();
    }

    // 店铺页面状态管理
    public final Map<String, Boolean> shopPageStates = new ConcurrentHashMap<>();

    // 页面触发状态管理，用于判断是否应该触发pageResume
    public final Map<String, Boolean> prideFenStates = new ConcurrentHashMap<>();

    // 核心页面名称列表
    public List<String> corePageNames;

    // 是否使用从fragment中获取页接口数据开关
    public boolean useFragmentPageParams;

    // 是否使用栈顶的页面key
    public boolean usePageHashCodeFromTopStack;

    /**
     * When true, handleMerchantMall ignores both the negative-threshold check and the interval
     * check for one call, and resets it to false once the trigger fires.
     */
    public boolean forceMallTrigger = false;
    /**
     * Notified at most once per mall check: it is cleared after both the success and the too-soon
     * paths, but not on the early return for a negative threshold without force.
     */
    public StateListener mallTriggerCallback = null;

    /**
     * Registers this instance with the log manager so onPageChanged starts receiving events; the
     * core page list and both switches are read once here and not re-read by this class.
     */
    public PageLifecycleObserver() {
        ILogManager logManager = (ILogManager) ProviderRegistry.getProvider(1261527171);
        logManager.addPageListener(this);

        corePageNames = CorePages.getCorePageList();
        useFragmentPageParams = SwitchConfigManagerImpl.getInstance().getBooleanValue("useGetPageParamsFromFragment", true);
        usePageHashCodeFromTopStack = SwitchConfigManagerImpl.getInstance().getBooleanValue("usePageHashCodeFromTopStack", true);
    }

    /**
     * Used only in log lines so a null page name prints as "unknown page".
     */
    public final String getPageNameForLog(String pageName) {
        return pageName == null ? "unknown page" : pageName;
    }

    /**
     * Run from the task posted by handlePageEnter through PageTaskManager, keyed by page name.
     */
    private void startPageEnterTrigger(String pageName, String pageHashCode, String pageParams) {
        SuperBowlLog.info(LOG_PREFIX + "startPageEnterTrigger: " + getPageNameForLog(pageName));

        BowlCore.getInstance().onLivePageEnter(pageName, pageHashCode, pageParams, TriggerType.getPageType(), null, true, "Link");
    }

    /**
     * Called on BackgroundExecutor at the end of each handlePageEnter so the report stays off the
     * caller's thread.
     */
    public static void triggerPageEnterEvent() {
        BowlReportHelper.reportParse(1, "", "Link");
    }

    /**
     * Forwards to BowlCore.postPageLeave; handlePageResume posts it only when returning to an
     * earlier page.
     */
    public static void startPageResumeTrigger(String pageName, String pageHashCode, String pageParams) {
        BowlCore.getInstance().postPageLeave(pageName, pageHashCode, pageParams, TriggerType.getPageType(), null, "Link");
    }

    /**
     * 添加页面生命周期监听器
     */
    public void addListener(IPageLifecycleListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, PageLifecycleObserver.class, "19")) {
            return;
        }

        // The copy-on-write list lets listeners be added while a notification loop runs; adding
        // the same listener twice makes it receive each event twice.
        listeners.add(listener);
    }

    /**
     * 移除页面生命周期监听器
     */
    public void removeListener(IPageLifecycleListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, PageLifecycleObserver.class, "20")) {
            return;
        }

        // Removes one occurrence; loops already iterating keep their old snapshot.
        listeners.remove(listener);
    }

    /**
     * 是否启用同层适配开关
     */
    public final boolean isCoverLifeAdapterEnabled() {
        Object result = PatchProxy.apply(null, this, PageLifecycleObserver.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Defaults to false, so core pages are dispatched like any other page unless the switch is
        // set.
        return SwitchConfigManagerImpl.getInstance().getBooleanValue("coverLifeAdapterConfig", false);
    }

    /**
     * 是否是店铺页面重进场景检查
     *
     * @return true:不是店铺页面、店铺页面第一次进场
     */
    public final boolean shouldTriggerShopPageEnter(String pageName) {
        Object result = PatchProxy.applyOneRefs(pageName, this, PageLifecycleObserver.class, "10");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        // 如果不是店铺页面，直接返回true
        if (!BowlCore.getInstance().dataCenter.isShopPage(pageName)) {
            return true;
        }

        // Shop states: absent or false means the next entry fires and stores TRUE; TRUE makes
        // later entries return false until pause stores false or leave removes the entry.
        boolean isFirstEnter = Boolean.TRUE.equals(shopPageStates.get(pageName));
        if (!isFirstEnter) {
            shopPageStates.put(pageName, Boolean.TRUE);
        }
        return !isFirstEnter;
    }

    /**
     * 向页面栈添加页面
     */
    public final void addToStack(String pageHashCode) {
        if (PatchProxy.applyVoidOneRefs(pageHashCode, this, PageLifecycleObserver.class, "16")) {
            return;
        }
        // Empty or null keys are ignored, so the stack never holds an empty entry.
        if (TextUtils.isEmpty(pageHashCode)) {
            return;
        }

        if (pageHashCodeStack.isEmpty()) {
            pageHashCodeStack.add(pageHashCode);
            SuperBowlLog.info(LOG_PREFIX + "addToStack, pageHashCode: " + pageHashCode);
        } else {
            String topKey = pageHashCodeStack.peek();
            // Only a repeat of the current top is suppressed: enter A then resume A pushes A once,
            // but A, B, A leaves three entries.
            if (!pageHashCode.equals(topKey)) {
                pageHashCodeStack.add(pageHashCode);
                SuperBowlLog.info(LOG_PREFIX + "addToStack, pageHashCode: " + pageHashCode);
            }
        }
    }

    /**
     * 从页面栈移除页面
     */
    public final void removeFromStack(String pageHashCode) {
        if (PatchProxy.applyVoidOneRefs(pageHashCode, this, PageLifecycleObserver.class, "17")) {
            return;
        }
        if (TextUtils.isEmpty(pageHashCode)) {
            return;
        }

        if (pageHashCodeStack.isEmpty()) {
            SuperBowlLog.info(LOG_PREFIX + "removeToStack failed, is empty");
            return;
        }

        // Pops only when the key is on top; with stack [A, B], leaving A removes nothing.
        String topKey = pageHashCodeStack.peek();
        if (pageHashCode.equals(topKey)) {
            pageHashCodeStack.pop();
            SuperBowlLog.info(LOG_PREFIX + "removeToStack, pageHashCode: " + pageHashCode);
        }
    }

    /**
     * 更新触发时间
     */
    public final void updateLastTriggerTime() {
        if (PatchProxy.applyVoid(null, this, PageLifecycleObserver.class, "13")) {
            return;
        }
        // Read by handleMerchantMall's interval check; starts at construction time.
        lastTriggerTime = System.currentTimeMillis();
    }

    /**
     * 处理商城页面的间隔触发
     */
    public final void handleMerchantMall(String pageName, String pageParams, String pageHashCode, Fragment fragment) {
        if (PatchProxy.applyVoidFourRefs(pageName, pageParams, pageHashCode, fragment, this, PageLifecycleObserver.class, "12")) {
            return;
        }
        // Only the two mall page names take part; every other resume returns here.
        if (!Constants.MERCHANT_BUYER_MALL_TYPE.equals(pageName) && !"MERCHANT_NEW_BUYER_MALL".equals(pageName)) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();

        // The threshold is compared with a difference of currentTimeMillis values, so it is in
        // milliseconds; the default -1 disables the mall trigger unless forceMallTrigger is set.
        long threshold = SwitchConfigManagerImpl.getInstance().getLongValue("mallResumeThreshold", -1L);
        if (threshold < 0 && !forceMallTrigger) {
            SuperBowlLog.info(LOG_PREFIX + "handleMerchantMall threshold < 0");
            return;
        }
        // With a threshold of 60000 and the last trigger 30000 ms ago the trigger is skipped; at
        // 90000 ms it fires.
        if (currentTimeMillis - lastTriggerTime < threshold && !forceMallTrigger) {
            SuperBowlLog.info(LOG_PREFIX + "handleMerchantMall trigger failed, triggerTime: " + lastTriggerTime + " currentTime: " + currentTimeMillis);
        } else {
            forceMallTrigger = false;
            if (mallTriggerCallback != null) {
                // Reports 1 when the interval was still shorter than the threshold, which can only
                // happen on a forced trigger, and 0 otherwise.
                mallTriggerCallback.onStateChanged(currentTimeMillis - lastTriggerTime < threshold ? 1 : 0);
            }

            SuperBowlLog.info(LOG_PREFIX + "handleMerchantMall trigger success");
            handlePageEnter(pageName, pageParams, pageHashCode, fragment);
            updateLastTriggerTime();
        }
        mallTriggerCallback = null;
    }


    /**
     * 记录agreement请求的全链路日志
     */
    public final void reportAgreementRequest(String pageName, String newHash, String endPoint) {
        if (PatchProxy.applyVoidThreeRefs(pageName, newHash, endPoint, this, PageLifecycleObserver.class, "9")) {
            return;
        }

        // Returns without logging only when the page is unsupported and TsManager is enabled; in
        // every other case the link context is registered under newHash and the request is logged.
        if (!TsManager.SUPPORTED_PAGES.contains(pageName) && TsManager.isEnabled()) {
            return;
        }

        TsManager.getInstance().registerLinkContext(pageName, newHash, endPoint);
        TsManager.getInstance().logNodeWithExtra(newHash, "请求agreement", "request agreement", null);
        TsManager.getInstance().logCustom(newHash,"全链路：/rest/app/activity/traffic/c/newResource/agreement","","",BowlCore.getInstance().dataCenter.getBowlData());
    }


    // 页面栈管理
    public Stack<String> pageHashCodeStack = new Stack<>();

    /**
     * 处理页面变化的具体逻辑
     */
    public final void handlePageAction(String pageName, int action, String pageParams, Fragment fragment) {
        // The action is boxed for the patch call, hence the separate isSupport check first.
        if (PatchProxy.isSupport(PageLifecycleObserver.class)) {
            if (PatchProxy.applyVoidFourRefs(pageName, action, pageParams, fragment, this, PageLifecycleObserver.class, "7")) {
                return;
            }
        }
        // The endpoint key joins page name and current page type; it marks pages entered but not
        // yet left in prideFenStates.
        String pageEndPoint = pageName + TriggerUtils.getCurrentPageType();
        String pageHashCode = ChatParams.getPageHashCode(fragment);
        // pageHashCode无效时使用默认值兜底
        if (SwitchConfigs.getBooleanCached("coverValidPageHashCode", true) && TextUtils.isEmpty(pageHashCode)) {
            // Without this fallback an empty key would be ignored by the stack and fragment map.
            pageHashCode = DEFAULT_PAGE_HASH_CODE_PREFIX + pageName;
            SuperBowlLog.info(LOG_PREFIX + "pageHashCode invalid, pageName: " + pageName);
        }
        switch (action) {
            case 1: // 进入
                // Records the key before handlePageEnter, which binds the page again itself.
                currentPageHashCode = pageHashCode;
                PageTaskManager.getInstance().bindPage(currentPageHashCode, pageName);
                handlePageEnter(pageName, pageParams, pageHashCode, fragment);
                // Marks the endpoint as entered so a later resume of this page can post the resume
                // trigger.
                prideFenStates.put(pageEndPoint, true);

                // With useCoverPageParamsFix off, the fragment and parameters are stored only
                // after handlePageEnter has notified listeners; with it on, handlePageEnter stores
                // them first.
                if (!SwitchConfigManagerImpl.getInstance().getBooleanValue("useCoverPageParamsFix", true)) {
                    if (!TextUtils.isEmpty(pageHashCode) && fragment != null) {
                        pageFragments.put(pageHashCode, fragment);
                    }
                    pageParamsMap.put(pageName, pageParams);
                }
                break;
            case 2: // 离开
                // Leave clears the endpoint, fragment and parameters entries; currentPageHashCode
                // keeps its old value.
                PageTaskManager.getInstance().unbindPage(pageHashCode);
                handlePageLeave(pageName, pageParams, pageHashCode);
                prideFenStates.remove(pageEndPoint);
                if (!TextUtils.isEmpty(pageHashCode)) {
                    pageFragments.remove(pageHashCode);
                }
                pageParamsMap.remove(pageName);
                break;
            // Resume rebinds the page but stores no fragment or parameters.
            case 3: // 恢复
                currentPageHashCode = pageHashCode;
                PageTaskManager.getInstance().bindPage(currentPageHashCode, pageName);
                handlePageResume(pageName, pageParams, pageHashCode, fragment);
                break;
            case 4: // 暂停
                // Pause neither unbinds the page nor touches prideFenStates; action codes other
                // than 1 to 4 are ignored.
                handlePagePause(pageName, pageParams, pageHashCode);
                break;
        }
    }

    // 记录当前页面信息，供其他组件查询使用
    public String currentPageHashCode;
    /**
     * Not updated for the live-watch page; cleared to "" on leave only when checkAttachedPage is
     * off.
     */
    public String currentPageName;
    // 记录页面参数，供其他组件查询使用
    public String currentPageParams;

    /**
     * Fragments are keyed by page hash code, parameters by page name, so two open pages with the
     * same name share one parameters entry: the later entry wins and leaving either removes it.
     */
    public Map<String, Fragment> pageFragments = new ConcurrentHashMap<>();
    public Map<String, String> pageParamsMap = new ConcurrentHashMap<>();

    /**
     * 获取当前页面Key
     */
    public String getPageHashCode() {
        Object result = PatchProxy.apply(null, this, PageLifecycleObserver.class, "21");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        // In stack mode an empty stack yields "" rather than null, and a mismatch with
        // currentPageHashCode is only logged.
        if (usePageHashCodeFromTopStack) {
            String pageHashCode = getTopPageHashCode();
            if (pageHashCode != null && !pageHashCode.equals(currentPageHashCode)) {
                SuperBowlLog.warn("getTopPageHashCode different, top: " + pageHashCode + " cur: " + currentPageHashCode);
            }
            return pageHashCode;
        } else {
            return currentPageHashCode;
        }
    }

    /**
     * 获取page对应PageHashCode
     */
    public final String getMappedPageHashCode(String pageKey) {
        Object result = PatchProxy.applyOneRefs(pageKey, this, PageLifecycleObserver.class, "24");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        // Plain map lookup; null for an unmapped key, which handlePageEnter then passes on as the
        // Ts hash.
        return pageHashCodeMap.get(pageKey);
    }

    /**
     * 获取栈顶页面Key
     */
    public String getTopPageHashCode() {
        Object result = PatchProxy.apply(null, this, PageLifecycleObserver.class, "22");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Returns "" instead of null so callers can use the result without a null check.
        if (pageHashCodeStack.isEmpty()) {
            SuperBowlLog.info(LOG_PREFIX + "getTopPageHashCode failed, is empty");
            return "";
        }
        String topHashcode = pageHashCodeStack.peek();
        SuperBowlLog.info(LOG_PREFIX + "getTopPageHashCode: " + topHashcode);
        return topHashcode;
    }

    /**
     * 获取当前页面名称
     */
    public String getCurrentPageName() {
        return currentPageName;
    }

    @NonNull
    public final String getCurrentPageNameSafe() {
        // Lets handlePageResume compare names without a null check.
        if (null == this.currentPageName) {
            return "";
        } else {
            return this.currentPageName;
        }
    }

    /**
     * 获取当前页面参数
     */
    public String getCurrentPageParams() {
        return currentPageParams;
    }

    /**
     * 判断是否为核心页面
     */
    public boolean isCorePage(String pageName) {
        Object result = PatchProxy.applyOneRefs(pageName, this, PageLifecycleObserver.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // A null list or empty name is never a core page.
        if (corePageNames == null || TextUtils.isEmpty(pageName)) {
            return false;
        }
        return corePageNames.contains(pageName);
    }

    /**
     * 处理页面进入
     */
    public final void handlePageEnter(String pageName, String pageParams, String pageHashCode, Fragment fragment) {
        if (PatchProxy.applyVoidFourRefs(pageName, pageParams, pageHashCode, fragment, this, PageLifecycleObserver.class, "8")) {
            return;
        }
        SuperBowlLog.info(LOG_PREFIX + "onPageEnter page: " + getPageNameForLog(pageName));

        // 更新页面栈
        addToStack(pageHashCode);

        PageTaskManager.getInstance().bindPage(pageHashCode, pageName);

        // With the fix switch on, the fragment and parameters are stored before listeners and
        // triggers run, so lookups from them find this page.
        if (SwitchConfigManagerImpl.getInstance().getBooleanValue("useCoverPageParamsFix", true)) {
            if (!TextUtils.isEmpty(pageHashCode) && fragment != null) {
                pageFragments.put(pageHashCode, fragment);
            }
            pageParamsMap.put(pageName, pageParams);
        }

        String newHash = pageHashCode;
        // 直播观看页使用映射后的pageHashCode
        if (!Constants.MERCHANT_LIVE_WATCH_TYPE.equals(pageName)) {
            currentPageName = pageName;
            currentPageParams = pageParams;
        } else {
            newHash = getMappedPageHashCode(pageHashCode);
        }
        // 通知所有监听器
        try {
            for (IPageLifecycleListener listener : listeners) {
                if (listener != null) {
                    listener.onPageEnter(pageName, pageParams, pageHashCode);
                    listener.onTsPageEnter(pageName, pageParams, newHash);
                }
            }
        } catch (Exception e) {
            SuperBowlLog.errorWithData("PageLifecycleObserver safe ", MapUtils.toMap(new String[]{}, new String[]{}));
        }

        // The agreement log is keyed by the resolved hash, or by the page name when that hash is
        // empty or null.
        if (!TextUtils.isEmpty(newHash)) {
            this.reportAgreementRequest(pageName, newHash, TriggerUtils.getCurrentPageType());
        } else {
            this.reportAgreementRequest(pageName, pageName, TriggerUtils.getCurrentPageType());
        }
        // The PREM page goes to the marketing trigger with currentPageParams instead of posting
        // the page-enter trigger.
        if (Constants.PREM_TYPE.equals(pageName)) {
            BowlCore.getInstance().postMarketingTrigger(pageName, currentPageParams, pageHashCode, 10);
        } else {
            PageTaskManager.getInstance().post(()-> startPageEnterTrigger(pageName,pageHashCode,pageParams),pageName);
        }

        // Restarts the interval that handleMerchantMall measures.
        updateLastTriggerTime();
        //触发统计上报
        BackgroundExecutor.execute(()-> triggerPageEnterEvent());
        // Stamps the entry time on the cover event.
        BowlEvent.get().coverEvent.setP0(System.currentTimeMillis());
    }

    /**
     * 处理页面离开
     */
    public final void handlePageLeave(String pageName, String pageParams, String pageKey) {
        if (PatchProxy.applyVoidThreeRefs(pageName, pageParams, pageKey, this, PageLifecycleObserver.class, "14")) {
            return;
        }
        SuperBowlLog.info(LOG_PREFIX + "onPageLeave page: " + getPageNameForLog(pageName));

        // 更新页面栈
        removeFromStack(pageKey);
        BowlCore.getInstance().onPageLeave();
        // 通知所有监听器
        for (IPageLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onPageLeave(pageName, pageParams, pageKey);
            }
        }

        // With checkAttachedPage on, the current name and parameters survive the leave.
        if (!SwitchConfigManagerImpl.getInstance().getBooleanValue("checkAttachedPage", true)) {
            currentPageName = "";
            currentPageParams = "";
        }

        TsManager.getInstance().releaseLinkContextAndLog(pageName);

        // Dropping the shop state makes the next entry of this shop page count as a first entry.
        if (BowlCore.getInstance().dataCenter.isShopPage(pageName)) {
            shopPageStates.remove(pageName);
        }
    }

    /**
     * 处理页面暂停
     */
    public final void handlePagePause(String pageName, String pageParams, String pageKey) {
        if (com.kwai.robust.PatchProxy.applyVoidThreeRefs(pageName, pageParams, pageKey, this, PageLifecycleObserver.class, "15")) {
            return;
        }
        SuperBowlLog.info(LOG_PREFIX + "onPagePause page: " + getPageNameForLog(pageName));

        // 在暂停时移除页面栈中的key
        removeFromStack(pageKey);
        // 通知所有监听器
        for (IPageLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onPagePause(pageName, pageParams, pageKey);
            }
        }

        // Storing false lets the next entry of this shop page pass shouldTriggerShopPageEnter.
        if (BowlCore.getInstance().dataCenter.isShopPage(pageName)) {
            shopPageStates.put(pageName, false);
        }
    }

    /**
     * 处理页面恢复
     */
    public final void handlePageResume(String pageName, String pageParams, String pageHashCode, Fragment fragment) {
        if (PatchProxy.applyVoidFourRefs(pageName, pageParams, pageHashCode, fragment, this, PageLifecycleObserver.class, "11")) {
            return;
        }
        SuperBowlLog.info(LOG_PREFIX + "onPageResume page: " + getPageNameForLog(pageName));

        // 更新页面栈
        addToStack(pageHashCode);


        // 通知所有监听器
        for (IPageLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onPageResume(pageName, pageParams, pageHashCode);
            }
        }


        // 判断是否应该触发pageResume
        String pageEndPoint = pageName + TriggerUtils.getCurrentPageType();

        // Fires only when coming back from another page to one entered and not left: enter A,
        // enter B, resume A posts it; pause A then resume A does not, because the current name is
        // still A.
        boolean shouldTriggerResume = !getCurrentPageNameSafe().equals(pageName) && prideFenStates.containsKey(pageEndPoint);
        //trigger pageResume 触发
        if (!Constants.MERCHANT_LIVE_WATCH_TYPE.equals(pageName)) {
            currentPageName = pageName;
            currentPageParams = pageParams;
            if (shouldTriggerResume) {
                PageTaskManager.getInstance().post(()-> startPageResumeTrigger(pageName,pageHashCode,pageParams),pageName);
            }
        }
        // Every resume reaches the mall check; it returns at once for non-mall pages.
        handleMerchantMall(pageName, pageParams, pageHashCode, fragment);
    }

    // ==================== 实现LogPageListener接口的方法 ====================

    @Override
    public void onPageChanged(String pageName, int type, String pageParams) {
        if (PatchProxy.isSupport(PageLifecycleObserver.class)) {
            if (PatchProxy.applyVoidThreeRefs(pageName, type, pageParams, this, PageLifecycleObserver.class, "5")) {
                return;
            }
        }
        // 同层适配逻辑
        if (isCoverLifeAdapterEnabled() && isCorePage(pageName)) {
            // 日志埋点，方便定位
            SuperBowlLog.info(LOG_PREFIX + "is core page, trigger by api, page name: " + getPageNameForLog(pageName) + " action: " + type);
            // 核心页面，已通过API链路触发，SDK内部监听不再重复分发事件
            return;
        }

        // 检查是否需要过滤重复触发
        if (type == 1 && !shouldTriggerShopPageEnter(pageName)) {
            SuperBowlLog.info(LOG_PREFIX + "onPageEnter failed, has already trigger, page name: " + getPageNameForLog(pageName));
            return;
        }
        SuperBowlLog.info(LOG_PREFIX + "not core page, onPageChanged: " + type);
        // No fragment is available from the log listener, so the hash code comes from ChatParams
        // with null.
        handlePageAction(pageName, type, pageParams, null);
    }

    /**
     * 获取指定页面参数
     *
     * @param pageName pageKey
     */
    public String getPageParams(String pageName) {
        Object result = PatchProxy.applyOneRefs(pageName, this, PageLifecycleObserver.class, "27");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        // With the switch on, a non-empty name reads the map and falls back to currentPageParams
        // when the entry is empty; an empty name yields currentPageParams only if it equals
        // currentPageName, such as both null, otherwise "".
        boolean useFix = SwitchConfigManagerImpl.getInstance().getBooleanValue("useDefaultPageParamsFromCurrentPage", true);
        String defaultParams = "";
        if (useFix) {
            if (TextUtils.equals(pageName, currentPageName)) {
                defaultParams = currentPageParams;
            }
            if (!TextUtils.isEmpty(pageName)) {
                String params = pageParamsMap.get(pageName);
                if (TextUtils.isEmpty(params)) {
                    params = currentPageParams;
                    SuperBowlLog.warn("getParam is null, use top page params: " + pageName);
                }
                return params;
            }
            SuperBowlLog.warn("page is null, use top page params: " + pageName);
            return defaultParams;
        } else {
            // With the switch off, an empty name gives "" and an unknown name gives null.
            if (TextUtils.isEmpty(pageName)) {
                SuperBowlLog.warn("getParamsParams is null: " + pageName);
                return "";
            }
            return pageParamsMap.get(pageName);
        }
    }

    /**
     * 获取指定页面fragment
     *
     * @param pageKey pageKey
     */
    public Fragment getFragment(String pageKey, String pageName) {
        Object result = PatchProxy.applyTwoRefs(pageKey, pageName, this, PageLifecycleObserver.class, "26");
        if (result != PatchProxyResult.class) {
            return (Fragment) result;
        }

        // An empty key returns null without a lookup.
        if (!TextUtils.isEmpty(pageKey)) {
            Fragment fragment = pageFragments.get(pageKey);
            // A missing fragment is logged as an error only for core pages when cover attaches to
            // fragments; the null is returned either way.
            if (isCorePage(pageName) && fragment == null && BowlCore.getInstance().coverAttachToFragment) {
                SuperBowlLog.error(LOG_PREFIX + "getFragment failed, pageHashCode: " + pageKey + " pageName: " + pageName);
            }
            return fragment;
        }
        SuperBowlLog.info(LOG_PREFIX + "getFragment failed, pageHashCode is null, pageName: " + pageName);
        return null;
    }
}
