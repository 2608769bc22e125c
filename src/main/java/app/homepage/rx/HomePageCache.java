/*
 * Persists the home page bean as JSON in the KvStorage provider and loads it back again. The store
 * key is built from the login user id plus the app version name, so each user and version has its
 * own entry. saveHomeBean stamps the bean with the current time, prunes old entries, then writes.
 * loadHomeBean parses the JSON with a Gson configured with custom deserializers, then clears the
 * props of certain components if the saved copy is at least ten seconds old. One shared instance
 * is reached through getInstance().
 */
package app.homepage.rx;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.kuaishou.biz_home.homepage.model.bean.CommonRNDataBean;
import com.kuaishou.biz_home.homepage.model.bean.DashboardDataBean;
import com.kuaishou.biz_home.homepage.model.bean.HomeBeanV2;
import com.kuaishou.biz_home.homepage.model.bean.MessageDataBean;
import com.kuaishou.biz_home.homepage.model.bean.TodoListDataBean;
import com.kuaishou.biz_home.homepage.model.bean.task.TaskDataBean;
import com.kuaishou.biz_home.network.HomeJsonDeserializer;
import com.kuaishou.merchant.core.model.BaseDataBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.retrofit.model.ResponseDeserializer;
import com.velbeno.utility.TextUtils;

import app.account.LoginPlugin;
import app.chunk.ResultWrapper;
import app.collection.CollectionUtils2;
import app.config9.AppConfig;
import app.config9.KvStorage;
import app.json.JsonUtils;
import app.log3.ShopErrorLog;
import app.registry.ProviderRegistry;
import app.serialization.GsonBuilderFactory;
import app.service2.ServiceRegistry;

import java.util.HashSet;
import java.util.Set;

public class HomePageCache {
    /**
     * The same text is passed as a literal store name to every KvStorage call below.
     */
    public static final String NET_CACHE_PREF_KEY = "#AppNetCacheData";
    /**
     * The removal scan matches any key ending in "AppMainPageCacheData", and this suffix satisfies
     * that test.
     */
    public static final String MAIN_PAGE_KEY_SUFFIX = "#AppMainPageCacheData";
    public static final String USER_INFO_KEY_SUFFIX = "#AppUserInfoCacheData";
    public static final String NET_CACHE_NAME = "AppNetCacheData";
    /**
     * Holds the app version name, not an account id; it is overwritten by each load and save.
     */
    public String accountKey;

    public String userId;
    /**
     * Pruning starts only when more than this many keys match.
     */
    public static final int MAX_MAIN_PAGE_CACHES = 10;

    /**
     * A loaded bean younger than this keeps its component props.
     */
    public static final long CACHE_EXPIRY_MILLIS = 10000L; // 10秒

    /**
     * The registered deserializers let responses and the BaseDataBean entries in mComponents be
     * parsed by the project's own parsers instead of by reflection.
     */
    public static Gson gson = new GsonBuilderFactory()
            .registerTypeAdapter(ResultWrapper.class, new ResponseDeserializer())
            .registerTypeAdapter(BaseDataBean.class, new HomeJsonDeserializer())
            .create();

    public HomePageCache() {
    }

    // 静态内部类持有单例
    public static class SingletonHolder {
        /**
         * Built when the holder class is first initialised, on the first get(); JVM class
         * initialisation creates it only once.
         */
        public static final HomePageCache INSTANCE = new HomePageCache();

        public static HomePageCache get() {
            return INSTANCE;
        }
    }

    public static HomePageCache getInstance() {
        Object result = PatchProxy.apply(null, null, HomePageCache.class, "1");
        if (result != PatchProxyResult.class) {
            return (HomePageCache) result;
        }

        return SingletonHolder.get();
    }


    /**
     * Collects the main-page keys from the store's string set and, once there are more than
     * MAX_MAIN_PAGE_CACHES of them, removes the collected keys.
     */
    private void removeOldMainPageCaches() {
        if (PatchProxy.applyVoid((Object[]) null, this, HomePageCache.class, "5")) {
            return;
        }

        Set<String> prefKeys = ((KvStorage) ProviderRegistry.getProvider(-1030474814)).getStringSet("#AppNetCacheData");

        if (CollectionUtils2.isEmpty(prefKeys)) {
            return;
        }

        Set<String> mainPageCaches = new HashSet<>();
        SharedPreferences.Editor editor = ((KvStorage) ProviderRegistry.getProvider(-1030474814)).getPrefs("#AppNetCacheData").edit();
        for (Object key : prefKeys) {
            if (key instanceof String && ((String) key).endsWith("AppMainPageCacheData")) {
                mainPageCaches.add((String) key);
            }
        }

        // Ten or fewer matches leave the store untouched.
        if (CollectionUtils2.isEmpty(mainPageCaches) || mainPageCaches.size() <= MAX_MAIN_PAGE_CACHES) {
            return;
        }

        // Every collected key is removed, so eleven matches lead to eleven removals, each followed
        // by apply().
        for (String k : mainPageCaches) {
            editor.remove(k);
            editor.apply();
        }
    }

    /**
     * Reads the current login user id, stores it in the userId field, and delegates to
     * loadHomeBean.
     */
    public HomeBeanV2 getCachedHomeBean() {

        Object result = PatchProxy.apply(null, this, HomePageCache.class, "2");
        if (result != PatchProxyResult.class) {
            return (HomeBeanV2) result;
        }

        userId = ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId();

        return loadHomeBean(userId);

    }

    //加载数据
    public HomeBeanV2 loadHomeBean(String userId) {
        // Returns the PatchProxy result if there is one; otherwise returns the parsed bean, or
        // null when nothing is stored.
        Object result = PatchProxy.applyOneRefs(userId, this, HomePageCache.class, "3");
        if (result != PatchProxyResult.class) {
            return (HomeBeanV2) result;
        }

        String accountKey = AppConfig.getVersionName();

        this.accountKey = accountKey;

        // A null user id becomes "", so the key is the version name plus the suffix.
        if (userId == null) {
            userId = "";
        }
        if (accountKey == null) {
            this.accountKey = "";
        }

        // For example, user "42" with version name "X" reads key "42X#AppMainPageCacheData".
        String cachedJson = ((KvStorage) ProviderRegistry.getProvider(-1030474814)).getString8("#AppNetCacheData", userId + this.accountKey + "#AppMainPageCacheData");

        // A missing entry and the empty string written by saveHomeBean(null) both lead to null.
        if (!TextUtils.isEmpty(cachedJson)) {

            // Malformed JSON is not caught here; any exception from Gson reaches the caller.
            HomeBeanV2 loadedBean = gson.fromJson(cachedJson, HomeBeanV2.class);

            if (loadedBean != null) {
                resetComponentProps(loadedBean);
            }

            return loadedBean;

        }

        return null;

    }

    /**
     * Skips beans saved less than CACHE_EXPIRY_MILLIS ago; otherwise sets mProps to null and
     * mComponentResult to 0 on components of types 2, 4, 5, 9 and 17.
     */
    private void resetComponentProps(HomeBeanV2 homeBeanV2) {

        if (PatchProxy.applyVoidOneRefs(homeBeanV2, this, HomePageCache.class, "6")) {
            return;
        }

        if (homeBeanV2 != null) {
            try {

                // Saved 5000 ms ago: 5000 < 10000, so props are kept; saved 12000 ms ago: they are
                // cleared.
                if (System.currentTimeMillis() - homeBeanV2.cacheTimestamp < CACHE_EXPIRY_MILLIS) {
                    return;
                }

                // Each cast assumes the deserializer built the class that matches the type code; a
                // mismatch or a null mComponents throws and is logged below.
                for (BaseDataBean baseDataBean : homeBeanV2.mComponents) {
                    if (baseDataBean.getComponentType() == 2) {
                        TodoListDataBean todoListDataBean = (TodoListDataBean) baseDataBean;
                        todoListDataBean.mProps = null;
                        baseDataBean.mComponentResult = 0;
                    }
                    if (baseDataBean.getComponentType() == 4) {
                        TaskDataBean taskDataBean = (TaskDataBean) baseDataBean;
                        taskDataBean.mProps = null;
                        baseDataBean.mComponentResult = 0;
                    }
                    if (baseDataBean.getComponentType() == 5) {
                        DashboardDataBean dashboardDataBean = (DashboardDataBean) baseDataBean;
                        dashboardDataBean.mProps = null;
                        baseDataBean.mComponentResult = 0;
                    }
                    if (baseDataBean.getComponentType() == 9) {
                        MessageDataBean messageDataBean = (MessageDataBean) baseDataBean;
                        messageDataBean.mProps = null;
                        baseDataBean.mComponentResult = 0;
                    }
                    if (baseDataBean.getComponentType() == 17) {
                        CommonRNDataBean commonRNDataBean = (CommonRNDataBean) baseDataBean;
                        commonRNDataBean.mProps = null;
                        baseDataBean.mComponentResult = 0;
                    }


                }

            } catch (Exception e) {
                // Failures are logged rather than rethrown, so the bean is still returned,
                // possibly half reset.
                String errorMessage = e.getMessage();

                ShopErrorLog.logFormatted("AppNetCacheData", "fromJson_getMainPageCacheData", errorMessage);
            }

        }
    }

    /**
     * Builds the key the same way as loadHomeBean, prunes first, then writes the bean as JSON, or
     * an empty string if the bean is null.
     */
    public void saveHomeBean(HomeBeanV2 homeBeanV2) {

        if (PatchProxy.applyVoidOneRefs(homeBeanV2, this, HomePageCache.class, "4")) {
            return;
        }

        userId = ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId();
        accountKey = AppConfig.getVersionName();

        if (userId == null) {
            userId = "";
        }
        if (accountKey == null) {
            accountKey = "";
        }

        // Pruning runs before the write, so the entry written below is not removed by this call.
        removeOldMainPageCaches();

        String k = userId + accountKey + MAIN_PAGE_KEY_SUFFIX;

        // The timestamp set here is what resetComponentProps later compares with the current time.
        if (homeBeanV2 != null) {
            //记录缓存时间戳；
            homeBeanV2.cacheTimestamp = System.currentTimeMillis();
            ((KvStorage) ProviderRegistry.getProvider(-1030474814)).putString4("#AppNetCacheData", k, JsonUtils.toJson(homeBeanV2, HomeBeanV2.class));
        } else {
            ((KvStorage) ProviderRegistry.getProvider(-1030474814)).putString4("#AppNetCacheData", k, "");
        }

    }
}
