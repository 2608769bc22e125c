/*
 * Builds a ConfigModel from a BizEvent2 by copying its bundle id, version code, version name, URL
 * and MD5 into the constructor and then setting its extra; toModel just delegates to createModel.
 */
package app.kop.adapter;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.kop.bundle.BizEvent2;
import kopmodel.ConfigModel;

public final class ConfigModelConverter {
    public static final ConfigModel toModel(BizEvent2 config) {
        return createModel(config);
    }

    public static final ConfigModel createModel(BizEvent2 config) {
        // If PatchProxy returns anything other than the PatchProxyResult.class marker, that value
        // is returned and no fields are copied.
        Object applyOneRefs = PatchProxy.applyOneRefs(config, null, ConfigModelConverter.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return (ConfigModel) applyOneRefs;
        }
        ConfigModel configModel = new ConfigModel(config.getBundleId(), config.getVersionCode(), config.getVersionName(), config.getUrl(), config.getMd5());
        configModel.setExtra(config.getExtra());
        return configModel;
    }
}
