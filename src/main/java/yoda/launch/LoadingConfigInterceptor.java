/*
 * Fills a launch model's loading appearance from a named loading configuration. A null model or an
 * empty loading type returns the model unchanged. Otherwise the config found for that type
 * supplies the text, colors, timeout, size and top offset.
 */
package yoda.launch;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.yoda.kernel.loading.YodaLoading;
import com.kwai.yoda.model.LaunchModel;

import org.jetbrains.annotations.Nullable;

import launch.LaunchModelProcessor;

import loading.LoadingConfig;

public final class LoadingConfigInterceptor implements LaunchModelProcessor<LaunchModel> {
    @Override
    @Nullable
    public LaunchModel process(@Nullable LaunchModel model) {
        Object result = PatchProxy.applyOneRefs(model, this, LoadingConfigInterceptor.class, "1");
        if (result != PatchProxyResult.class) {
            return (LaunchModel) result;
        }
        if (model == null) {
            return model;
        }
        String loadingType = model.getLoadingType();
        if (loadingType == null || loadingType.length() == 0) {
            return model;
        }
        LoadingConfig loadingConfig = YodaLoading.Configs.getLoadingConfig(loadingType);
        if (loadingConfig != null) {
            // Every setter gets the same value 30 as its second argument; when no config exists
            // for the type, the model keeps its current loading settings.
            model.setLoadingText(loadingConfig.text, 30);
            model.setLoadingTextColor(loadingConfig.textColor, 30);
            model.setLoadingBgColor(loadingConfig.bgColor, 30);
            model.setLoadingTimeout(loadingConfig.timeout, 30);
            model.setLoadingWidth(loadingConfig.width, 30);
            model.setLoadingHeight(loadingConfig.height, 30);
            model.setLoadingOffsetTop(loadingConfig.offsetTop, 30);
        }
        return model;
    }
}
