/*
 * Rewrites a launch model's URL and settings from a business entry in the app config. process
 * takes the model's bizId, or the bizId query of its URL, and looks for the first config entry
 * with an equal bizId; a match supplies the base URL, data and launch options. Without a config
 * handler, a bizId or a match, the URL is rebuilt from the model URL alone. buildRewrittenUrl
 * merges queries in order (config URL, then extra queries, then model URL), sharing one set of
 * used keys so the first source to supply a key wins.
 */
package yoda.launch;

import android.net.Uri;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.yoda.Yoda;
import com.kwai.yoda.model.LaunchModel;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import launch.LaunchModelProcessor;

import score.model.ScoreModelUtils;

import log.Logger2;

import text.StringUtils;

import telbelor.YodaBizInfo;

import yoda.bridge.UriUtils;

public class BizUrlInterceptor implements LaunchModelProcessor<LaunchModel> {

    @Override
    public LaunchModel process(LaunchModel model) {
        Object result = PatchProxy.applyOneRefs(model, this, BizUrlInterceptor.class, "1");
        if (result != PatchProxyResult.class) {
            return (LaunchModel) result;
        }
        // With no config handler, the bizId lookup is skipped and only the model's own URL and
        // extra queries are combined.
        if (Yoda.get().getAppConfigHandler() == null) {
            model.setUrl(buildRewrittenUrl(model, null));
            return model;
        }

        String bizId = model.getBizId();
        //if bizId is empty, try to get it from url
        if (StringUtils.isEmpty(bizId) && !StringUtils.isEmpty(model.getUrl())) {
            Uri uri = Uri.parse(model.getUrl());
            // Android's getQueryParameter throws on opaque URIs, so an opaque URL such as mailto:
            // leaves bizId unresolved.
            if (uri.isHierarchical()) {
                bizId = uri.getQueryParameter("bizId");
                model.setBizId(bizId);
            }
        }

        if (StringUtils.isEmpty(bizId)) {
            model.setUrl(buildRewrittenUrl(model, null));
            return model;
        }

        final String finalBizId = bizId;
        // Takes the first matching entry in list order; blockingGet returns null when none
        // matches, which leads to the else branch.
        YodaBizInfo yodaBizInfo = Observable
                .fromIterable(Yoda.get().getAppConfigHandler().getBizInfoList())
                .filter(new Predicate<YodaBizInfo>() {
                    @Override
                    public boolean test(YodaBizInfo yodaBizInfo) throws Exception {
                        return matchesBizId(finalBizId, yodaBizInfo);
                    }
                })
                .firstElement()
                .blockingGet();
        if (yodaBizInfo != null) {
            model.setUrl(buildRewrittenUrl(model, yodaBizInfo.url));
            applyConfigData(model, yodaBizInfo);
            // apply config extra data
            LaunchModel config = yodaBizInfo.launchOptions;
            if (config != null) {
                ScoreModelUtils.merge(config, model, 40);
            }
        } else {
            model.setUrl(buildRewrittenUrl(model, null));
        }
        return model;
    }

    public final void applyConfigData(LaunchModel model, YodaBizInfo yodaBizInfo) {
        if (PatchProxy.applyVoidTwoRefs(model, yodaBizInfo, this, BizUrlInterceptor.class, "2")) {
            return;
        }
        try {
            // A Map sets data params and a String sets the data string; any other type, null
            // included, is only logged, and errors while setting are logged and swallowed.
            if (yodaBizInfo.data instanceof Map) {
                model.setDataParams((Map) yodaBizInfo.data);
            } else if (yodaBizInfo.data instanceof String) {
                model.setDataStr((String) yodaBizInfo.data);
            } else {
                Logger2.warn(BizUrlInterceptor.class.getSimpleName(), "unsupport data type: " + yodaBizInfo.data);
            }
        } catch (Throwable t) {
            Logger2.error(BizUrlInterceptor.class.getSimpleName(), "malformed LaunchModel data.");
            Logger2.logThrowable(BizUrlInterceptor.class.getSimpleName(), t);
        }
    }

    public final boolean appendExtraQueries(Uri.Builder builder, Set<Map.Entry<String, String>> configQueries,
                                       Set<String> usedKeys) {
        Object result = PatchProxy.applyThreeRefs(builder, configQueries, usedKeys, this, BizUrlInterceptor.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        // Returns true only if at least one entry was appended; keys already in usedKeys are
        // skipped, and appended keys are added to it.
        if (configQueries == null || configQueries.isEmpty()) {
            return false;
        }
        boolean applied = false;
        for (Map.Entry<String, String> e : configQueries) {
            if (usedKeys.contains(e.getKey())) {
                continue;
            }
            applied = true;
            builder.appendQueryParameter(e.getKey(), e.getValue());
            usedKeys.add(e.getKey());
        }
        return applied;
    }

    public final void appendMissingQueries(Uri.Builder builder, Uri uri, Set<String> usedKeys) {
        if (PatchProxy.applyVoidThreeRefs(builder, uri, usedKeys, this, BizUrlInterceptor.class, "5")) {
            return;
        }

        // For a repeated name, getQueryParameter yields its first value, and marking the name used
        // skips the later repeats.
        for (String key : uri.getQueryParameterNames()) {
            if (!usedKeys.contains(key)) {
                builder.appendQueryParameter(key, uri.getQueryParameter(StringUtils.nullToEmpty(key)));
                usedKeys.add(key);
            }
        }
    }

    public String buildRewrittenUrl(LaunchModel model, String appConfigUrl) {
        Object result = PatchProxy.applyTwoRefs(model, appConfigUrl, this, BizUrlInterceptor.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        Map<String, String> extraQueries = model.getExtraQueries();
        String modelUrl = model.getUrl();
        Uri modelUri = Uri.parse(StringUtils.nullToEmpty(modelUrl));
        Uri configUri = Uri.parse(StringUtils.nullToEmpty(appConfigUrl));
        boolean appliedQuery;
        Uri.Builder builder;
        HashSet<String> existKeys = new HashSet<>();
        // A hierarchical config URL becomes the base and its queries are copied first, so config
        // values win over same-named model queries.
        if (!StringUtils.isEmpty(appConfigUrl) && configUri.isHierarchical()) {
            builder = UriUtils.newBuilder(configUri, false);
            appendMissingQueries(builder, configUri, existKeys);
            appliedQuery = true;
        } else if (StringUtils.isEmpty(modelUrl) || !modelUri.isHierarchical()) {
            // Without a usable config URL, an empty or opaque model URL is returned unchanged.
            return modelUrl;
        } else {
            builder = UriUtils.newBuilder(modelUri, false);
            appliedQuery = false;
        }

        // append extra queries, then the queries of the model url that are still missing
        boolean applied = appendExtraQueries(builder, extraQueries.entrySet(), existKeys) || appliedQuery;
        if (!applied) {
            return modelUrl;
        }
        appendMissingQueries(builder, modelUri, existKeys);
        return builder.build().toString();
    }

    public static boolean matchesBizId(String bizId, YodaBizInfo p) throws Exception {
        return StringUtils.equals(bizId, p.bizId);
    }
}
