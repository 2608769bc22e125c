package homepage.binding;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.kuaishou.biz_home.homepage.vm.HomeViewModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import university.Card;
import university.CardFactory;

/**
 * The home page's cards by component type: each supported type has a factory that builds its card.
 * Types without a factory are not shown.
 */
public final class HomeBinderRegistry {

    private static final Map<Integer, CardFactory> FACTORIES = new ConcurrentHashMap<>();

    private HomeBinderRegistry() {
    }

    /** Registers (or replaces) the card factory of a component type. */
    public static void register(int componentType, @NonNull CardFactory factory) {
        FACTORIES.put(componentType, factory);
    }

    public static boolean containsBinder(int componentType) {
        return FACTORIES.containsKey(componentType);
    }

    public static boolean isSupported(int componentType) {
        return containsBinder(componentType);
    }

    /** Builds the card of the type; the type must have a factory (see {@link #containsBinder}). */
    @NonNull
    public static Card bind(int componentType, Fragment fragment, HomeViewModel viewModel) {
        CardFactory factory = FACTORIES.get(componentType);
        if (factory == null) {
            throw new IllegalArgumentException("no card for component type " + componentType);
        }
        return factory.create(fragment, viewModel);
    }
}
