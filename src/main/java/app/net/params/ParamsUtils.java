/*
 * Fills the URL and body parameter maps of an outgoing OkHttp request before it is sent.
 * prepareRequestParams drives the flow. It fills the URL map, may add a supportIPv6 flag for
 * configured paths, and strips the location keys that the location config does not allow for str.
 * It then fills the body map, folds body params into the URL map for JSON, stream and GET
 * requests, and normalizes both maps. Each method first offers the call to PatchProxy; if
 * PatchProxy handles it, the method skips its own body and returns PatchProxy's result instead.
 */
package app.net.params;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;
import com.kuaishou.aegon.Aegon;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.retrofit.CommonParamsProcessor;
import com.velbeno.retrofit.model.ConfigModel;
import com.velbeno.retrofit.model.LocationConfigModel;
import com.velbeno.utility.Log;

import app.config2.SwitchConfigManagerImpl;
import app.http.HttpRequestUtils;
import app.settings.AppSettings;

import util.CollectionUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

import reflect.TypeReference;

public class ParamsUtils {
    public static final String TAG = "ParamsUtils";
    public static final String KEY_IPV6_PATH_LIST = "enableParamWithIPv6PathList";

    /**
     * Acts only when the request's exact URL path is in the switch-config list under
     * enableParamWithIPv6PathList. When that config is absent the list is empty, so nothing is
     * added.
     */
    public static void addSupportIPv6Param(@NonNull Request request, @NonNull Map<String, String> urlParams) {
        if (PatchProxy.applyVoidTwoRefs(request, urlParams, null, ParamsUtils.class, "9")) {
            return;
        }
        List<String> list = SwitchConfigManagerImpl.getInstance().getValue("enableParamWithIPv6PathList", new TypeReference<List<String>>() {
        }.getType(), new ArrayList());
        if (list.contains(request.url().url().getPath())) {
            String str = Aegon.G() ? "true" : "false";
            if (urlParams.containsKey("supportIPv6") && !TextUtils.equals(str, urlParams.get("supportIPv6"))) {
                Log.c("ParamsUtils", "看到这个日志，请联系Android网络库同学，网络库公参和业务公参冲突，有相同的key = supportIPv6 不同的value，网络库中value = " + str + "  业务中value = " + urlParams.get("supportIPv6"), new Exception());
            }
            // Always overwrites, so the text form of Aegon.G() beats a value set by business
            // params. A conflicting earlier value is first passed to Log.c along with a new
            // Exception.
            urlParams.put("supportIPv6", str);
        }
    }

    /**
     * The first map holds URL params and the second holds body params. A key found in both is
     * removed from the URL map, so the body value survives. When AppSettings.enableLog is on, the
     * method throws instead, before anything is removed. Null values in either map then become
     * empty strings. Example with logging off: url {a=1, b=null} and body {a=2} become url {b=""}
     * and body {a=2}.
     */
    public static void normalizeParams(Map<String, String> map, Map<String, String> map2) {
        if (PatchProxy.applyVoidTwoRefs(map, map2, null, ParamsUtils.class, "7")) {
            return;
        }
        if (map != null) {
            if (map2 != null) {
                // The copy is needed because Sets.intersection is a live view over both key sets,
                // and removeAll would otherwise read from the set it is changing.
                Set<String> copyOf = ImmutableSet.copyOf(Sets.intersection(map.keySet(), map2.keySet()));
                if (AppSettings.enableLog && !copyOf.isEmpty()) {
                    throw new RuntimeException("urlParams和bodyParams有重复字段 （" + TextUtils.join(",", copyOf) + "），请务必移除，否则server验签可能失败");
                }
                map.keySet().removeAll(copyOf);
            }
            for (String str2 : map.keySet()) {
                String str3 = map.get(str2);
                if (str3 == null) {
                    map.put(str2, "");
                }
            }
        }
        if (map2 != null) {
            for (String str4 : map2.keySet()) {
                String str5 = map2.get(str4);
                if (str5 == null) {
                    map2.put(str4, "");
                }
            }
        }
    }

    /**
     * When mAllowLLSwitch is on, the result is true and the map is left alone. Otherwise the
     * configs are searched in order. A config whose ll blacklist holds str ends the search with
     * false, even if a later config would allow str. The first config whose ll whitelist matches
     * str and whose biz code is allowed gives true. No configs, or no biz-type map, means false.
     * Any false result removes ll and lkvr.
     */
    public static boolean checkLLParams(@NonNull Map<String, String> map, @NonNull String str, @NonNull LocationConfigModel locationConfigModel) {
        Object applyThreeRefs = PatchProxy.applyThreeRefs(map, str, locationConfigModel, null, ParamsUtils.class, "4");
        if (applyThreeRefs != PatchProxyResult.class) {
            return ((Boolean) applyThreeRefs).booleanValue();
        }
        if (!locationConfigModel.mAllowLLSwitch) {
            boolean z = false;
            if (!CollectionUtils2.isEmpty(locationConfigModel.mConfigModelList) && locationConfigModel.mBizTypeModelMap != null) {
                Iterator<ConfigModel> it = locationConfigModel.mConfigModelList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    ConfigModel next = it.next();
                    if (CollectionUtils2.isEmpty(next.mLLBlackList) || !next.mLLBlackList.contains(str)) {
                        if (matchesWhiteList(str, next.mLLWhiteList) && isBizCodeAllowed(next, locationConfigModel)) {
                            z = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            if (!z) {
                map.remove("ll");
                map.remove("lkvr");
            }
            return z;
        }
        return true;
    }

    /**
     * Same search as checkLLParams, but it uses the lat/lon switch and lists, and a false result
     * removes lat and lon.
     */
    public static boolean checkLatLonParams(@NonNull Map<String, String> map, @NonNull String str, @NonNull LocationConfigModel locationConfigModel) {
        Object applyThreeRefs = PatchProxy.applyThreeRefs(map, str, locationConfigModel, null, ParamsUtils.class, "3");
        if (applyThreeRefs != PatchProxyResult.class) {
            return ((Boolean) applyThreeRefs).booleanValue();
        }
        if (!locationConfigModel.mAllowLatLonSwitch) {
            boolean z = false;
            if (!CollectionUtils2.isEmpty(locationConfigModel.mConfigModelList) && locationConfigModel.mBizTypeModelMap != null) {
                Iterator<ConfigModel> it = locationConfigModel.mConfigModelList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    ConfigModel next = it.next();
                    if (CollectionUtils2.isEmpty(next.mLatlonBlackList) || !next.mLatlonBlackList.contains(str)) {
                        if (matchesWhiteList(str, next.mLatlonWhiteList) && isBizCodeAllowed(next, locationConfigModel)) {
                            z = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            if (!z) {
                map.remove("lat");
                map.remove("lon");
            }
            return z;
        }
        return true;
    }

    /**
     * With an empty str or no config, only lat and lon are dropped and the ll keys stay. Otherwise
     * both checks run before the ||, so each one always removes its own keys. ll_client_time goes
     * only when neither pair is allowed.
     */
    public static void removeLocationParams(@NonNull Map<String, String> map, @NonNull String str, @Nullable LocationConfigModel locationConfigModel) {
        if (PatchProxy.applyVoidThreeRefs(map, str, locationConfigModel, null, ParamsUtils.class, "2")) {
            return;
        }
        if (TextUtils.isEmpty(str) || locationConfigModel == null) {
            map.remove("lat");
            map.remove("lon");
            return;
        }
        boolean checkLatLonParams = checkLatLonParams(map, str, locationConfigModel);
        boolean checkLLParams = checkLLParams(map, str, locationConfigModel);
        if (checkLatLonParams || checkLLParams) {
            return;
        }
        map.remove("ll_client_time");
    }

    /**
     * An empty biz code, or one missing from the biz-type map, gives false; otherwise the mapped
     * value decides. Callers check that the map is non-null first.
     */
    public static boolean isBizCodeAllowed(ConfigModel configModel, LocationConfigModel locationConfigModel) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(configModel, locationConfigModel, null, ParamsUtils.class, "5");
        if (applyTwoRefs != PatchProxyResult.class) {
            return ((Boolean) applyTwoRefs).booleanValue();
        }
        if (TextUtils.isEmpty(configModel.mBizCode)) {
            return false;
        }
        if (locationConfigModel.mBizTypeModelMap.containsKey(configModel.mBizCode)) {
            return locationConfigModel.mBizTypeModelMap.get(configModel.mBizCode).booleanValue();
        }
        return false;
    }

    public static boolean matchesWhiteList(String str, List<String> list) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(str, list, null, ParamsUtils.class, "6");
        if (applyTwoRefs != PatchProxyResult.class) {
            return ((Boolean) applyTwoRefs).booleanValue();
        }
        if (!CollectionUtils2.isEmpty(list)) {
            if (list.contains(str)) {
                return true;
            }
            // an entry with "*" matches by its text before the last character
            for (String str2 : list) {
                if (!TextUtils.isEmpty(str2) && str2.contains("*") && str.contains(str2.subSequence(0, str2.length() - 1))) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * map holds the URL params and map2 the body params, and both are filled in place. Location
     * filtering runs on the URL map before any body params join it, so body keys are never
     * filtered. For JSON or stream bodies, the body params move into the URL map first and
     * overwrite equal keys, so normalizeParams then sees an empty body map. For GET, the merge
     * comes after normalizing, when shared keys are already gone from the URL map.
     */
    public static void prepareRequestParams(@NonNull Request request, CommonParamsProcessor.RequestParams2 requestParams2, @NonNull Map<String, String> map, @NonNull Map<String, String> map2, @NonNull String str, @Nullable LocationConfigModel locationConfigModel) {
        if (PatchProxy.isSupport(ParamsUtils.class) && PatchProxy.applyVoid(new Object[]{request, requestParams2, map, map2, str, locationConfigModel}, null, ParamsUtils.class, "1")) {
            return;
        }
        requestParams2.processUrlParams(map);
        addSupportIPv6Param(request, map);
        removeLocationParams(map, str, locationConfigModel);
        requestParams2.processBodyParams(map2);
        if (HttpRequestUtils.INSTANCE.isJsonBody(request) || HttpRequestUtils.INSTANCE.isStreamBody(request)) {
            map.putAll(map2);
            map2.clear();
        }
        normalizeParams(map, map2);
        if ("GET".equalsIgnoreCase(request.method())) {
            map.putAll(map2);
            map2.clear();
        }
    }
}
