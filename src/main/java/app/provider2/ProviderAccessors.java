/*
 * Exposes a ProviderHolder's fields through a registry of accessor objects keyed by string or by
 * class. init and createWrapper hand off to AccessorUtils, and the Object overload of addToWrapper
 * casts and forwards to the typed overload. That overload registers "KEY_DATA" for reading, lets
 * the data object add its own entries, registers "KEY_POSITION" for reading and writing, and then
 * registers the holder itself under its class.
 */
package app.provider2;

import com.smile.gifshow.annotation.provider.v2.Accessor;
import com.smile.gifshow.annotation.provider.v2.Accessors;
import com.smile.gifshow.annotation.utils.KwaiAptGenerated;

import app.accessor.AccessorFactory;
import accessor.AccessorUtils;

@KwaiAptGenerated("com.smile.gifshow.annotation.provider.processing.AccessorProcessor")
public final class ProviderAccessors implements AccessorFactory {
    @Override
    public AccessorFactory init() {
        return AccessorUtils.init(this);
    }

    @Override
    public com.smile.gifshow.annotation.provider.v2.a_2 createWrapper(Object obj) {
        return AccessorUtils.createWrapper(this, obj);
    }

    @Override
    public void addToWrapper(com.smile.gifshow.annotation.provider.v2.a_2 registry, Object obj) {
        // The cast throws ClassCastException if obj is not a ProviderHolder.
        addToWrapper(registry, (ProviderHolder) obj);
    }

    public final void addToWrapper(com.smile.gifshow.annotation.provider.v2.a_2 registry, ProviderHolder holder) {
        registry.o("KEY_DATA", new Accessor<Object>() {
            @Override
            public Object get() {
                return holder.data;
            }
        });
        // The provided data may expose accessors of its own
        if (holder.data != null) {
            // Skipped when data is null, so no lookup is made for a null object.
            Accessors.f().d(holder.data).addToWrapper(registry, holder.data);
        }
        registry.o("KEY_POSITION", new Accessor<Integer>() {
            @Override
            public Integer get() {
                return holder.position;
            }

            // Writes go straight into the holder's field, so the new position also changes the
            // holder's equals and hashCode.
            @Override
            public void set(Integer num) {
                holder.position = num;
            }
        });
        try {
            registry.n(ProviderHolder.class, new Accessor<ProviderHolder>() {
                @Override
                public ProviderHolder get() {
                    return holder;
                }
            });
        } catch (IllegalArgumentException unused) {
        }
    }
}
