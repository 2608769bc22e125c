/*
 * Decides, per message type, whether a dynamic template should render a message, using a config
 * map read once when the class loads. isEnabled looks up the entry for the type, logs the decision
 * and reports it through reportDynUse. resolveMsgType builds on isEnabled and swaps an enabled
 * type for 3001. getDynResource returns the resource string for a type. Each public method first
 * offers the call to PatchProxy and returns that result instead whenever it is anything other than
 * PatchProxyResult.class.
 */
package app.belvetro;

import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.log3.ShopCodebaseLog;

import app.config2.SwitchConfigManagerImpl;

import app.util.StatLogger2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.errorlog.ErrorLogger;

import app.dynconfig.BelveTroConfig;

import app.reflect.TypeReference;

public class MessageDynManager {
    public static final String TAG = "BelveTroManager";
    public static final String CONFIG_KEY = "merchantBelveTroConfig";
    /**
     * Keys are the decimal string of a message type, so type 12 is looked up as "12". If the
     * switch config has no value, the map falls back to an empty HashMap.
     */
    public static final Map<String, BelveTroConfig> configs =
            SwitchConfigManagerImpl.getInstance().getValue(CONFIG_KEY,
                    new TypeReference<Map<String, BelveTroConfig>>() {
                    }.getType(),
                    new HashMap<String, BelveTroConfig>());
    public static final MessageDynManager INSTANCE = new MessageDynManager();

    public static MessageDynManager getInstance() {
        return INSTANCE;
    }

    /**
     * 判断业务dyn模板可用性，如果可用则可将returnKey类型重定向至动态化view(其他参数正常透传)。
     *
     * @param returnKey TK转化原始类型
     * @param sourceId  消息id
     */
    public boolean isEnabled(int returnKey, long sourceId) {
        if (PatchProxy.isSupport(MessageDynManager.class)) {
            Object r = PatchProxy.applyTwoRefs(returnKey, sourceId, this, MessageDynManager.class, "2");
            if (r != PatchProxyResult.class) {
                return (boolean) r;
            }
        }
        BelveTroConfig config = configs.get(String.valueOf(returnKey));
        // All three must hold. For example, an entry "12" that is enabled but has an empty
        // resource still gives false.
        boolean enableDyn = config != null && config.enabled && !TextUtils.isEmpty(config.resource);
        ShopCodebaseLog.info(TAG, "enableDyn:" + enableDyn + ",msgType:" + returnKey + ",msgId:" + sourceId);
        // The report is sent on every call, including each call made through resolveMsgType.
        reportDynUse(enableDyn, returnKey, sourceId);
        return enableDyn;
    }

    /**
     * 获取具体业务动态化资源
     */
    public String getDynResource(int returnKey) {
        if (PatchProxy.isSupport(MessageDynManager.class)) {
            Object r = PatchProxy.applyOneRefs(returnKey, this, MessageDynManager.class, "4");
            if (r != PatchProxyResult.class) {
                return (String) r;
            }
        }
        // Unlike isEnabled, this ignores the enabled flag and returns the resource whenever it is
        // non-empty.
        BelveTroConfig config = configs.get(String.valueOf(returnKey));
        if (config != null && !TextUtils.isEmpty(config.resource)) {
            return config.resource;
        }

        // An empty string covers both a missing entry and an empty resource.
        return "";
    }

    public final void reportDynUse(boolean useDyn, int msgType, long msgId) {
        if (PatchProxy.isSupport(MessageDynManager.class) && PatchProxy.applyVoidThreeRefs(useDyn, msgType, msgId, this, MessageDynManager.class, "3")) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("msgType", msgType);
            object.put("useTK", useDyn);
            object.put("msgId", msgId);
        } catch (JSONException e) {
            ErrorLogger.error(TAG, "create json obj error", e);
        }
        StatLogger2.logPair("DQDNATIVETOTK", object.toString());
    }

    /**
     * 获取渲染存储类型
     *
     * @param returnKey 原始类型
     * @param sourceId  消息id
     * @return 动态化可用时返回3001，否则返回原始类型
     */
    public int resolveMsgType(int returnKey, long sourceId) {
        if (PatchProxy.isSupport(MessageDynManager.class)) {
            Object r = PatchProxy.applyTwoRefs(returnKey, sourceId, this, MessageDynManager.class, "1");
            if (r != PatchProxyResult.class) {
                return ((Number) r).intValue();
            }
        }
        // For example, type 12 with a usable config resolves to 3001; an unknown type 12 stays 12.
        return isEnabled(returnKey, sourceId) ? 3001 : returnKey;
    }

}
