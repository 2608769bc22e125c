/*
 * Pairs a data object with a mutable position and a fixed kind, and marks data and position with
 * @Provider under the keys that ProviderAccessors registers. Equality and hashing use all three
 * fields. For the "provider" tag, both tag lookups return a new ProviderAccessors.
 */
package app.provider2;

import com.smile.gifshow.annotation.provider.annotation.Provider;

import java.util.HashMap;
import java.util.Map;

import objects.ObjectUtil;

import app.bind.TaggedObjectProvider;

public class ProviderHolder implements TaggedObjectProvider {
    @Provider(doAdditionalFetch = true, value = "KEY_DATA")
    public final Object data;

    @Provider("KEY_POSITION")
    public int position;
    public final int kind;

    public ProviderHolder(Object data, int kind) {
        this.data = data;
        this.kind = kind;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProviderHolder)) {
            return false;
        }
        ProviderHolder other = (ProviderHolder) obj;
        return this.kind == other.kind && this.position == other.position && ObjectUtil.equal(this.data, other.data);
    }

    @Override
    public Object getObjectByTag(String str) {
        // A null tag throws NullPointerException here, and any tag other than "provider" gives
        // null.
        if (str.equals("provider")) {
            return new ProviderAccessors();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        // The map always has exactly one entry, keyed by ProviderHolder.class, and its value is
        // null for any tag other than "provider".
        HashMap hashMap = new HashMap();
        if (str.equals("provider")) {
            hashMap.put(ProviderHolder.class, new ProviderAccessors());
        } else {
            hashMap.put(ProviderHolder.class, null);
        }
        return hashMap;
    }

    @Override
    public int hashCode() {
        return ObjectUtil.hash(this.data, Integer.valueOf(this.kind), Integer.valueOf(this.position));
    }
}
