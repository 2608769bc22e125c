/*
 * Gson deserializer that picks the concrete type of a BaseDataBean at run time. It reads the
 * "component" and "renderType" strings from the JSON object and asks BeanTypeRegistry for the type
 * that matches the pair. It then has the shared Gson instance parse the same element as that type.
 */
package com.kuaishou.biz_home.network;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.kuaishou.merchant.core.model.BaseDataBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import home.bean.BeanTypeRegistry;
import json.JsonUtils;
import reactive.GsonHolder;

import java.lang.reflect.Type;

public class HomeJsonDeserializer implements JsonDeserializer<BaseDataBean> {
    @Override
    public BaseDataBean deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
        // Any result other than PatchProxyResult.class is returned in place of the normal parse.
        Object patchResult = PatchProxy.applyThreeRefs(jsonElement, type, context, this, HomeJsonDeserializer.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (BaseDataBean) patchResult;
        }
        // The element must be a JSON object; an array, a primitive or JSON null fails this cast
        // with ClassCastException.
        JsonObject jsonObject = (JsonObject) (jsonElement);
        String type_str = JsonUtils.getString(jsonObject, "component", "");
        String render_type_str = JsonUtils.getString(jsonObject, "renderType", "");
        // The bean type is chosen from the component and its render type
        Type clazz = BeanTypeRegistry.resolveBeanClass(type_str, render_type_str);
        // The whole element is parsed again by GsonHolder.gson rather than through the context.
        return GsonHolder.gson.fromJson(jsonElement, clazz);
    }
}
