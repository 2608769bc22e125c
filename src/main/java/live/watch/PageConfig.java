/*
 * Carries one page's settings and keeps a process-wide map from a string tag to the config
 * registered under it. Configs are made through the nested Builder, whose values the
 * PageConfig(Builder) constructor copies across, several under different names; toBuilder goes the
 * other way and produces a fresh config from an existing one. Static lookups read the map:
 * findByKey returns the config for a tag, findItem goes one step further into that config's
 * listParams, and getPageName and getBizTypeName return one of its strings or an empty one.
 * Several methods first call PatchProxy and return its result instead of running their own body
 * when it gives anything other than PatchProxyResult.class.
 */
package live.watch;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.bowl.component2.ComponentCallback;
import app.bowl.component2.ComponentEventListener;
import app.bowl.component2.ComponentLoader;
import app.bowl.component2.ComponentSource;
import app.bowl.component2.ComponentStageTransformer;
import app.bowl.component2.ConfigHolder;
import app.bowl.component2.ListJsonParser;
import app.bowl.component2.ObservableProvider;
import app.bowl.component2.TaskProvider;

import com.google.gson.Gson;
import com.kuaishou.bowl.core.NeedDeepCopy;
import com.kuaishou.bowl.core.callback.DynamicEraScrollListener;
import com.kuaishou.bowl.core.logicunit.BaseLogicUnitManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jsbridge.JsBridgeHandler;

import okhttp3.RequestBody;

import pagehooks.ExposureCallback;
import pagehooks.PageDataSource;
import pagehooks.PageHandler;

public class PageConfig {

    public static final String LIVE_WATCH_TAG = "LIVE_WATCH";
    public static final String LIVE_WATCH_LITE_TAG = "LIVE_WATCH_LITE";
    public static final String BUYER_HOME_TAG = "BUYER_HOME_PAGE";
    /**
     * Neither the constructor nor toBuilder sets flagX, cookies, headers, params, extraParams,
     * pageTag, roomId, liveStreamId, sourceTag, sceneName, pageTag2 or authToken. They keep their
     * initial values until assigned on the instance, and a toBuilder copy does not carry them.
     */
    public boolean flagX = false;
    @NeedDeepCopy
    public boolean actionListener;
    public boolean flagU;
    @NeedDeepCopy
    public boolean enableLog;
    @NeedDeepCopy
    public boolean enableRetry;
    public String bizType;
    @NeedDeepCopy
    public String cacheKey;
    @NeedDeepCopy
    @Nullable
    public String errorTag;
    public boolean flagT;
    public boolean flagB0 = false;
    @NeedDeepCopy
    public boolean flagO;
    @NeedDeepCopy
    @Nullable
    public PageHandler flagI;
    @NeedDeepCopy
    public boolean keepAlive;
    @NeedDeepCopy
    public boolean sessionListener;
    @NeedDeepCopy
    @Nullable
    public Gson gson;
    @NeedDeepCopy
    @Nullable
    public ViewGroup container;
    @NeedDeepCopy
    @Nullable
    public TaskProvider bizManager;
    public DynamicEraScrollListener dynamicListener;
    @NeedDeepCopy
    public boolean cacheFlag = false;
    public ComponentStageTransformer logicUnit;
    @NeedDeepCopy
    @Nullable
    public ObservableProvider pageLoader;
    public Map<String, String> extraMap;
    /**
     * Gets Builder.scrollListener, the RecyclerView scroll listener; the field named
     * scrollListener below holds something else.
     */
    @NeedDeepCopy
    @Nullable
    public RecyclerView.OnScrollListener flagJ;
    @NeedDeepCopy
    @Nullable
    public ObservableTransformer strategy;
    @NeedDeepCopy
    @Nullable
    public ExposureCallback exposureCallback;
    public BaseLogicUnitManager logicManager;
    @NeedDeepCopy
    @Nullable
    public Function<? super Observable<Throwable>, ? extends ObservableSource<?>> retryDelay;
    /**
     * Holds a ListJsonParser taken from Builder.listJsonParser, not a scroll listener.
     */
    @NeedDeepCopy
    @Nullable
    public ListJsonParser scrollListener;
    @NeedDeepCopy
    @Nullable
    public ComponentSource flagP;
    public ComponentCallback sessionController;
    @NeedDeepCopy
    @Nullable
    public ComponentEventListener componentEventListener;
    @NeedDeepCopy
    @Nullable
    public RequestBody body;
    public Map<String, String> cookies;
    @NeedDeepCopy
    public long sourceRef;
    public Map<String, String> headers;
    public Map<String, String> params;
    /**
     * Final and assigned only in the constructor, so an existing config cannot switch data
     * sources; toBuilder hands the same object to the copy.
     */
    @NeedDeepCopy
    @Nullable
    public final PageDataSource dataSource;
    public ComponentLoader pageState;
    @NeedDeepCopy
    @Nullable
    public Map<String, ConfigHolder> listParams;
    public String pageName;
    public String pageId;
    @NeedDeepCopy
    public boolean showLoading;
    public Map<String, String> extraParams;
    @NeedDeepCopy
    public boolean flagE;
    public String pageTag;
    @NeedDeepCopy
    @Nullable
    public String requestUrl;
    public String roomId;
    public String liveStreamId;
    /**
     * Starts as the builder's fresh empty HashMap, so it is null only when null was passed to
     * setParams or assigned to the builder's params.
     */
    @NeedDeepCopy
    public Map<String, Object> commonParams;
    @NeedDeepCopy
    @Nullable
    public Map<String, Object> nullableParams;
    @NeedDeepCopy
    @Nullable
    public List<JsBridgeHandler> itemList;
    public String sourceTag;
    public String sceneName;
    /** Params sent with the page's data request; null when the builder was given none. */
    @Nullable
    public Map<String, Object> requestParams;
    /** Whether the page can be pulled down to reload. */
    public boolean enableRefresh;
    /** The path (with its query) the page is requested from. */
    public String requestPath;
    /**
     * Set by the constructor from Builder.pageParams, but toBuilder never passes it on, so the
     * copy's pageParams is null.
     */
    public Map<String, Object> pageParams;
    /** A page opened by the debug tools: loaded from the debug host. */
    public boolean debugMode;
    public boolean ignoreCache;
    /** A refresh of one part of the page (the part at requestPath), merged into the page shown. */
    public boolean partRefresh;
    /** A refresh that shows no loading state. */
    public boolean silentRefresh;
    public String pageTag2;
    @NeedDeepCopy
    @Nullable
    public String authToken;
    /**
     * Shared by all callers in the process, and each tag holds at most one config. The int
     * overloads use the hash code as text for the key. The map is public, so entries can also
     * change without going through register.
     */
    public static final Map<String, PageConfig> configRegistry = new HashMap<>();

    /**
     * Registering under a tag already in use replaces the earlier config. Passing null removes the
     * tag, and removing an absent tag does nothing.
     */
    public static void register(String tag, @Nullable PageConfig config) {
        // A true result ends the call before the registry is touched.
        if (PatchProxy.applyVoidTwoRefs(tag, config, null, PageConfig.class, "2")) {
            return;
        }
        if (config == null) {
            configRegistry.remove(tag);
        } else {
            configRegistry.put(tag, config);
        }
    }

    @Nullable
    public static PageConfig findByKey(String key) {
        Object object = PatchProxy.applyOneRefs(key, null, PageConfig.class, "1");
        if (object != PatchProxyResult.class) {
            return (PageConfig) object;
        }
        // Because register never stores null, this containsKey check followed by get answers the
        // same as a single get for entries it added.
        if (configRegistry.containsKey(key)) {
            return configRegistry.get(key);
        }
        return null;
    }

    /** The lookup below for a page known by its hash code (the tag is the code as text). */
    @Nullable
    public static ConfigHolder findItem(int pageHashCode, String pageType) {
        return findItem(String.valueOf(pageHashCode), pageType);
    }

    /**
     * Returns null when no config is registered for tag, when that config's listParams is null, or
     * when pageType has no entry. Example: a config registered as "42" with listParams {"feed" ->
     * h} gives h for ("42", "feed") and null for ("42", "goods").
     */
    @Nullable
    public static ConfigHolder findItem(String tag, String pageType) {
        Object object = PatchProxy.applyTwoRefs(tag, pageType, null, PageConfig.class, "3");
        if (object != PatchProxyResult.class) {
            return (ConfigHolder) object;
        }
        PageConfig config = findByKey(tag);
        if (config == null) {
            return null;
        } else {
            Map<String, ConfigHolder> listParams = config.listParams;
            if (listParams == null) {
                return null;
            }
            return listParams.get(pageType);
        }
    }

    /** Whether the page shows its loading view while its main api loads. */
    public boolean isShowLoading() {
        return showLoading;
    }

    /**
     * The page name registered under key; a missing config or a null pageName both give an empty
     * string.
     */
    @NonNull
    public static String getPageName(String key) {
        // Unlike getBizTypeName, this method runs no PatchProxy check of its own; the one inside
        // findByKey still applies.
        PageConfig config = findByKey(key);
        if (config == null || config.pageName == null) {
            return "";
        }
        return config.pageName;
    }

    /** The config registered under key (callers read its bizType, requestUrl, container...); null if none. */
    @Nullable
    public static PageConfig getBizType(String key) {
        return findByKey(key);
    }

    /** The same for a page known by its hash code (the key is the code as text). */
    @Nullable
    public static PageConfig getBizType(int pageHashCode) {
        // Example: getBizType(42) looks up "42", the key a config registered with
        // String.valueOf(42) uses.
        return findByKey(String.valueOf(pageHashCode));
    }

    @NonNull
    public static String getBizTypeName(String key) {
        Object object = PatchProxy.applyOneRefs(key, null, PageConfig.class, "4");
        if (object != PatchProxyResult.class) {
            return (String) object;
        }
        PageConfig config = findByKey(key);
        if (config == null) {
            return "";
        }
        String str = config.bizType;
        if (str != null) {
            return str;
        }
        return "";
    }

    /**
     * Mutable holder whose public fields or chained setters collect settings before build; each
     * setter stores its argument and returns this builder. params, extras and lists start as fresh
     * empty HashMaps. Other references start as null, booleans as false, and sourceRef as 0.
     */
    public static final class Builder {
        public String liveSource;
        public RequestBody body;
        public Map<String, Object> params = new HashMap<>();
        public Map<String, Object> extras = new HashMap<>();
        public boolean flagG;
        /**
         * No setter assigns flagH; only a direct write to this field before build makes the
         * config's enableLog true.
         */
        public boolean flagH;
        public Gson gson;
        public String bizType;
        public String pageName;
        public String pageId;
        public boolean flagK;
        public boolean flagL;
        public String errorTag;
        public ViewGroup container;
        public ExposureCallback exposureCallback;
        public PageDataSource dataSource;
        public boolean actionListener;
        public Function<? super Observable<Throwable>, ? extends ObservableSource<?>> retryDelay;
        public ObservableTransformer strategy;
        public PageHandler flagI;
        public boolean flagE;
        public long sourceRef;
        public boolean sessionListener;
        public Map<String, ConfigHolder> lists = new HashMap<>();
        public RecyclerView.OnScrollListener scrollListener;
        public ListJsonParser listJsonParser;
        public boolean flagO;
        public ObservableProvider pageLoader;
        public TaskProvider bizManager;
        public ComponentSource componentSource;
        public List<JsBridgeHandler> itemList;
        public ComponentEventListener componentEventListener;
        public boolean flagT = false;
        public boolean flagU = false;
        public ComponentCallback sessionController;
        public BaseLogicUnitManager logicManager;
        public DynamicEraScrollListener dynamicListener;
        public ComponentStageTransformer logicUnit;
        public boolean cacheFlag = false;
        public boolean flagB0 = false;
        public Map<String, String> extraMap;
        public ComponentLoader pageState;
        public String pageTag;
        public Map<String, Object> requestParams;
        public boolean enableRefresh;
        public String requestPath;
        public Map<String, Object> pageParams;
        public boolean debugMode;
        public boolean ignoreCache;
        public boolean partRefresh;
        public boolean silentRefresh;

        public Builder requestParams(Map<String, Object> requestParams) {
            this.requestParams = requestParams;
            return this;
        }

        public Builder enableRefresh(boolean enableRefresh) {
            this.enableRefresh = enableRefresh;
            return this;
        }

        public Builder setRequestPath(String requestPath) {
            this.requestPath = requestPath;
            return this;
        }

        public Builder setPageParams(Map<String, Object> pageParams) {
            this.pageParams = pageParams;
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public Builder setPartRefresh(boolean partRefresh) {
            this.partRefresh = partRefresh;
            return this;
        }

        public Builder setSilentRefresh(boolean silentRefresh) {
            this.silentRefresh = silentRefresh;
            return this;
        }

        public Builder setIgnoreCache(boolean ignoreCache) {
            this.ignoreCache = ignoreCache;
            return this;
        }

        public Builder setPageTag(String pageTag) {
            this.pageTag = pageTag;
            return this;
        }

        /**
         * Replaces the default map rather than adding to it. The given map is stored as is and
         * becomes the built config's commonParams.
         */
        public Builder setParams(@NonNull Map<String, Object> params) {
            this.params = params;
            return this;
        }

        /**
         * Replaces the default map; the given one becomes nullableParams.
         */
        public Builder setExtras(@NonNull Map<String, Object> extras) {
            this.extras = extras;
            return this;
        }

        public Builder setFlagG(boolean flag) {
            this.flagG = flag;
            return this;
        }

        public Builder setGson(Gson gson) {
            this.gson = gson;
            return this;
        }

        public Builder setFlagK(boolean flagK) {
            this.flagK = flagK;
            return this;
        }

        public Builder setFlagL(boolean flagL) {
            this.flagL = flagL;
            return this;
        }

        public Builder setErrorTag(String errorTag) {
            this.errorTag = errorTag;
            return this;
        }

        public Builder setContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        public Builder setExposureCallback(ExposureCallback exposureCallback) {
            this.exposureCallback = exposureCallback;
            return this;
        }

        public Builder setDataSource(PageDataSource dataSource) {
            this.dataSource = dataSource;
            return this;
        }

        public Builder setActionListener(boolean actionListener) {
            this.actionListener = actionListener;
            return this;
        }

        public Builder setRetryDelay(Function<? super Observable<Throwable>, ? extends ObservableSource<?>> retryDelay) {
            this.retryDelay = retryDelay;
            return this;
        }

        public Builder setStrategy(ObservableTransformer strategy) {
            this.strategy = strategy;
            return this;
        }

        public Builder setFlagI(PageHandler flagI) {
            this.flagI = flagI;
            return this;
        }

        public Builder setFlagE(boolean flagE) {
            this.flagE = flagE;
            return this;
        }

        public Builder setSourceRef(long sourceRef) {
            this.sourceRef = sourceRef;
            return this;
        }

        public Builder setSessionListener(boolean sessionListener) {
            this.sessionListener = sessionListener;
            return this;
        }

        /**
         * Replaces the whole map; the built config exposes it as listParams for findItem.
         */
        public Builder setLists(Map<String, ConfigHolder> lists) {
            this.lists = lists;
            return this;
        }

        public Builder setScrollListener(RecyclerView.OnScrollListener scrollListener) {
            this.scrollListener = scrollListener;
            return this;
        }

        public Builder setListJsonParser(ListJsonParser listJsonParser) {
            this.listJsonParser = listJsonParser;
            return this;
        }

        public Builder setFlagO(boolean flagO) {
            this.flagO = flagO;
            return this;
        }

        public Builder setPageLoader(ObservableProvider pageLoader) {
            this.pageLoader = pageLoader;
            return this;
        }

        public Builder setBizManager(TaskProvider bizManager) {
            this.bizManager = bizManager;
            return this;
        }

        public Builder setComponentSource(ComponentSource componentSource) {
            this.componentSource = componentSource;
            return this;
        }

        public Builder setItemList(List<JsBridgeHandler> itemList) {
            this.itemList = itemList;
            return this;
        }

        public Builder setComponentEventListener(ComponentEventListener componentEventListener) {
            this.componentEventListener = componentEventListener;
            return this;
        }

        public Builder setFlagT(boolean flagT) {
            this.flagT = flagT;
            return this;
        }

        public Builder setFlagU(boolean flagU) {
            this.flagU = flagU;
            return this;
        }

        public Builder setSessionController(ComponentCallback sessionController) {
            this.sessionController = sessionController;
            return this;
        }

        public Builder setLogicManager(BaseLogicUnitManager logicManager) {
            this.logicManager = logicManager;
            return this;
        }

        public Builder setDynamicListener(DynamicEraScrollListener dynamicListener) {
            this.dynamicListener = dynamicListener;
            return this;
        }

        public Builder setLogicUnit(ComponentStageTransformer logicUnit) {
            this.logicUnit = logicUnit;
            return this;
        }

        public Builder setCacheFlag(boolean cacheFlag) {
            this.cacheFlag = cacheFlag;
            return this;
        }

        public Builder setFlagB0(boolean flagB0) {
            this.flagB0 = flagB0;
            return this;
        }

        public Builder setExtraMap(Map<String, String> extraMap) {
            this.extraMap = extraMap;
            return this;
        }

        public Builder setPageState(ComponentLoader pageState) {
            this.pageState = pageState;
            return this;
        }

        /**
         * bizType also serves as the requestUrl fallback when no liveSource is set.
         */
        public Builder(String bizType, String pageName, String pageId) {
            this.bizType = bizType;
            this.pageName = pageName;
            this.pageId = pageId;
        }

        /**
         * Each call makes a new PageConfig from the builder's current values. Configs built twice
         * from one builder share its maps and objects.
         */
        public PageConfig build() {
            Object r = PatchProxy.apply(null, this, Builder.class, "1");
            if (r != PatchProxyResult.class) {
                return (PageConfig) r;
            }
            return new PageConfig(this);
        }

        /**
         * Becomes requestUrl; left null, the config uses bizType instead.
         */
        public Builder setLiveSource(String liveSource) {
            this.liveSource = liveSource;
            return this;
        }

        public Builder setBody(RequestBody body) {
            this.body = body;
            return this;
        }
    }

    /**
     * Despite its name, returns a new PageConfig rather than a Builder: it refills a Builder from
     * this config's fields and builds at once. The copy shares this config's maps, lists and
     * callbacks by reference, so a change to commonParams through one shows in the other.
     * enableLog comes out false, because flagH is never set. requestUrl goes back through
     * setLiveSource, so a null one becomes bizType again.
     */
    public PageConfig toBuilder() {
        Object r = PatchProxy.apply(null, this, PageConfig.class, "5");
        if (r != PatchProxyResult.class) {
            return (PageConfig) r;
        }
        // Each field goes back to the builder slot the constructor reads it from, e.g. cacheKey to
        // setPageTag, showLoading to setFlagK, keepAlive to setFlagL, enableRetry to setFlagG,
        // flagJ to setScrollListener, scrollListener to setListJsonParser and flagP to
        // setComponentSource.
        return new Builder(bizType, pageName, pageId)
                .setPageTag(cacheKey)
                .setParams(commonParams).setBody(body).setLiveSource(requestUrl)
                .setExtras(nullableParams).setGson(gson).setFlagK(showLoading).setFlagL(keepAlive)
                .setErrorTag(errorTag).setContainer(container)
                .setExposureCallback(exposureCallback)
                .setDataSource(dataSource).setFlagE(flagE).setActionListener(actionListener)
                .setRetryDelay(retryDelay).setStrategy(strategy).setDynamicListener(dynamicListener)
                .setLogicUnit(logicUnit).setSourceRef(sourceRef)
                .setFlagI(flagI).setSessionListener(sessionListener).setLists(listParams)
                .setScrollListener(flagJ).setListJsonParser(scrollListener)
                .setFlagO(flagO).setPageLoader(pageLoader).setBizManager(bizManager)
                .setComponentSource(flagP).setItemList(itemList)
                .setComponentEventListener(componentEventListener).setFlagU(flagU)
                .setSessionController(sessionController).setLogicManager(logicManager)
                .setCacheFlag(cacheFlag).setFlagB0(flagB0).setExtraMap(extraMap)
                .setPageState(pageState).setFlagG(enableRetry).setFlagT(flagT)
                .setRequestPath(requestPath).requestParams(requestParams).enableRefresh(enableRefresh)
                .setDebugMode(debugMode).setIgnoreCache(ignoreCache).setPartRefresh(partRefresh)
                .setSilentRefresh(silentRefresh).build();
    }

    /**
     * Copies each builder value into its field, several under another name: liveSource to
     * requestUrl, pageTag to cacheKey, params to commonParams, extras to nullableParams, flagG to
     * enableRetry, flagH to enableLog, flagK to showLoading, flagL to keepAlive, lists to
     * listParams. References are stored, not copied, so later changes to the builder's maps show
     * in the config.
     */
    public PageConfig(Builder builder) {
        this.bizType = builder.bizType;
        this.pageName = builder.pageName;
        this.pageId = builder.pageId;
        String requestUrl = builder.liveSource;
        // Example: Builder("shop", "p", "1") with no setLiveSource gives requestUrl "shop";
        // requestUrl is null only when both values are.
        if (requestUrl == null) {
            requestUrl = this.bizType;
        }
        this.requestUrl = requestUrl;
        this.cacheKey = builder.pageTag;
        this.commonParams = builder.params;
        this.nullableParams = builder.extras;
        this.enableRetry = builder.flagG;
        this.enableLog = builder.flagH;
        this.gson = builder.gson;
        this.showLoading = builder.flagK;
        this.keepAlive = builder.flagL;
        this.errorTag = builder.errorTag;
        this.container = builder.container;
        this.exposureCallback = builder.exposureCallback;
        this.dataSource = builder.dataSource;
        this.actionListener = builder.actionListener;
        this.retryDelay = builder.retryDelay;
        this.strategy = builder.strategy;
        this.flagI = builder.flagI;
        this.flagE = builder.flagE;
        this.sourceRef = builder.sourceRef;
        this.sessionListener = builder.sessionListener;
        this.listParams = builder.lists;
        this.flagJ = builder.scrollListener;
        this.scrollListener = builder.listJsonParser;
        this.body = builder.body;
        this.flagO = builder.flagO;
        this.pageLoader = builder.pageLoader;
        this.bizManager = builder.bizManager;
        this.flagP = builder.componentSource;
        this.itemList = builder.itemList;
        this.componentEventListener = builder.componentEventListener;
        this.flagT = builder.flagT;
        this.flagU = builder.flagU;
        this.sessionController = builder.sessionController;
        this.logicManager = builder.logicManager;
        this.dynamicListener = builder.dynamicListener;
        this.logicUnit = builder.logicUnit;
        this.cacheFlag = builder.cacheFlag;
        this.flagB0 = builder.flagB0;
        this.pageState = builder.pageState;
        this.extraMap = builder.extraMap;
        this.requestParams = builder.requestParams;
        this.enableRefresh = builder.enableRefresh;
        this.requestPath = builder.requestPath;
        this.pageParams = builder.pageParams;
        this.debugMode = builder.debugMode;
        this.ignoreCache = builder.ignoreCache;
        this.partRefresh = builder.partRefresh;
        this.silentRefresh = builder.silentRefresh;
    }
}
