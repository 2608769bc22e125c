/*
 * Stores a WaiterExtra as JSON text and reads it back with Gson, acting as the greenDAO property
 * converter for that column.
 */
package app.converter;

import com.google.gson.Gson;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.message.db.bean.WaiterExtra;
import com.velbeno.utility.TextUtils;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * String与WaiterExtra 转换工具
 *
 */
public class WaiterExtraConverter implements PropertyConverter<WaiterExtra, String> {
    @Override
    public WaiterExtra convertToEntityProperty(String databaseValue) {
        // A non-marker result from the PatchProxy hook is returned as-is, and the Gson path is
        // skipped.
        Object result = PatchProxy.applyOneRefs(databaseValue, this, WaiterExtraConverter.class, "1");
        if (result != PatchProxyResult.class) {
            return (WaiterExtra) result;
        }
        // Empty or null text means no stored value, so no object is built.
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        }

        return new Gson().fromJson(databaseValue, WaiterExtra.class);
    }


    @Override
    public String convertToDatabaseValue(WaiterExtra entityProperty) {
        Object result = PatchProxy.applyOneRefs(entityProperty, this, WaiterExtraConverter.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // A null object is written as a null value and is not serialized.
        if (entityProperty == null) {
            return null;
        }

        return new Gson().toJson(entityProperty);
    }
}
