package app.homepage.utils;

import androidx.annotation.Nullable;

import homepage.binding.HomeBinderRegistry;

/**
 * Gives the recycler view type of a home component: its component type when a card exists for it,
 * otherwise 0 (unsupported). The to-B home page and the seller home page share the mapping.
 */
public class ComponentTypeResolver {

    public static final int UN_SUPPORT = 0;

    public final boolean isToB;

    public ComponentTypeResolver(boolean isToB) {
        this.isToB = isToB;
    }

    public int resolveViewType(int componentType, @Nullable String componentName) {
        return HomeBinderRegistry.containsBinder(componentType) ? componentType : UN_SUPPORT;
    }
}
