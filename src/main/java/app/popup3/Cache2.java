/*
 * Read side of a two-level cache mapping a string key and an int index to a value; getCached
 * returns that value, or null when the key, its inner map or the index is missing.
 */
package app.popup3;

import android.util.SparseBooleanArray;

import androidx.collection.ArrayMap;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifshow.annotation.api.annotation.API;
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

@API(level = APIAccessLevel.PUBLIC)
public class Cache2<T> {

    public final SparseBooleanArray flags = new SparseBooleanArray();

    public final ArrayMap<String, Map<Integer, T>> cacheByKey = new ArrayMap<>();

    @Nullable
    public final T getCached(@Nullable String str, int i) {
        Map<Integer, T> map;
        if (PatchProxy.isSupport(Cache2.class)) {
            Object result = PatchProxy.applyTwoRefs(str, Integer.valueOf(i), this, Cache2.class, "3");
            if (result != PatchProxyResult.class) {
                return (T) result;
            }
        }
        ArrayMap<String, Map<Integer, T>> arrayMap = this.cacheByKey;
        // Null is folded into the empty key, so null and "" read the same entry.
        if (str == null) {
            str = "";
        }
        // A key that is present but mapped to a null inner map also yields null.
        if (!arrayMap.containsKey(str) || (map = arrayMap.get(str)) == null) {
            return null;
        }
        return map.get(Integer.valueOf(i));
    }
}
