/*
 * Copies the project_id, hyId, bizId and layoutType query values from a launch model's URL into
 * the model. Each value is read through UrlParams, and only non-empty ones are set. Any exception
 * is logged with its message and the model is still returned.
 */
package yoda.launch;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.yoda.model.LaunchModel;

import text.StringUtils;

import log.Logger2;

import launch.LaunchModelProcessor;

public class UrlParamsConfigInterceptor implements LaunchModelProcessor<LaunchModel> {
    public static final String TAG = "UrlParamsConfigInterceptor";

    @Override
    public LaunchModel process(LaunchModel model) {
        Object result = PatchProxy.applyOneRefs(model, this, UrlParamsConfigInterceptor.class, "1");
        if (result != PatchProxyResult.class) {
            return (LaunchModel) result;
        }
        // A null model or an empty URL is returned unchanged.
        if (model == null || StringUtils.isEmpty(model.getUrl())) {
            return model;
        }
        String url = model.getUrl();
        try {
            UrlParams urlParams = new UrlParams(url);
            String projectId = urlParams.getParam("project_id");
            // An empty or absent value leaves the model's existing field as it was.
            if (!StringUtils.isEmpty(projectId)) {
                model.setProjectId(projectId);
            }
            String hyId = urlParams.getParam("hyId");
            if (!StringUtils.isEmpty(hyId)) {
                // The hyId and layoutType setters take 60 as a second argument, unlike the project
                // and biz id setters.
                model.setHyId(hyId, 60);
            }
            String bizId = urlParams.getParam("bizId");
            if (!StringUtils.isEmpty(bizId)) {
                model.setBizId(bizId);
            }
            String layoutType = urlParams.getParam("layoutType");
            if (!StringUtils.isEmpty(layoutType)) {
                model.setLayoutType(layoutType, 60);
            }
        } catch (Exception e) {
            Logger2.error(TAG, StringUtils.nullToEmpty(e.getMessage()));
        }
        return model;
    }
}
