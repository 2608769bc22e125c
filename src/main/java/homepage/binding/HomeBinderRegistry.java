/*
 * Maps component-type ints to CardFactory instances in a static table that is filled when the
 * class loads. Callers check a type with containsBinder or isSupported, which always agree, before
 * calling bind. bind looks up the factory and hands it the fragment and home view model to create
 * the card. register can add or overwrite entries at runtime, and for each type the last
 * registration wins over the static one.
 */
package homepage.binding;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.kuaishou.biz_home.homepage.viewbinder.BannerViewBinder;
import com.kuaishou.biz_home.homepage.viewbinder.BizAssistantViewBinder;
import com.kuaishou.biz_home.homepage.viewbinder.HomeAppViewBinder;
import com.kuaishou.biz_home.homepage.viewbinder.MainUserInfoViewBinder;
import com.kuaishou.biz_home.homepage.viewbinder.MessageBinder;
import com.kuaishou.biz_home.homepage.viewbinder.SearchViewBinder;
import com.kuaishou.biz_home.homepage.viewbinder.SubUserInfoViewBinder;
import com.kuaishou.biz_home.homepage.viewbinder.TaskViewBinder;
import com.kuaishou.biz_home.homepage.viewbinder.TodoListViewBinder;
import com.kuaishou.biz_home.homepage.viewbinder.UniversityViewBinder;
import com.kuaishou.biz_home.homepage.viewbinder.UnsupportViewBinder;
import com.kuaishou.biz_home.homepage.viewbinder.toc.ToCMainUserInfoViewBinder;
import com.kuaishou.biz_home.homepage.viewbinder.toc.ToCSearchViewBinder;
import com.kuaishou.biz_home.homepage.viewbinder.toc.ToCTailViewBinder;
import com.kuaishou.biz_home.homepage.vm.BannerViewModel;
import com.kuaishou.biz_home.homepage.vm.BizAssistantViewModel;
import com.kuaishou.biz_home.homepage.vm.CustomerServiceViewModel;
import com.kuaishou.biz_home.homepage.vm.HomeAppViewModel;
import com.kuaishou.biz_home.homepage.vm.HomeViewModel;
import com.kuaishou.biz_home.homepage.vm.MessageViewModel;
import com.kuaishou.biz_home.homepage.vm.SearchViewModel;
import com.kuaishou.biz_home.homepage.vm.TaskViewModel;
import com.kuaishou.biz_home.homepage.vm.TodoListViewModel;
import com.kuaishou.biz_home.homepage.vm.UniversityViewModel;
import com.kuaishou.biz_home.homepage.vm.UserInfoViewModel;
import com.kuaishou.merchant.core.model.IDataBean.ComponentType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import university.Card;
import university.CardFactory;

import compat.UrlDecoderCompat;

/**
 * The home page's cards by component type: each supported type has a factory that builds its card.
 * Types without a factory are not shown.
 */
public final class HomeBinderRegistry {

    /**
     * A ConcurrentHashMap lets register run alongside lookups from other threads; it rejects
     * nulls, so passing a null factory to register throws NullPointerException.
     */
    private static final Map<Integer, CardFactory> FACTORIES = new ConcurrentHashMap<>();

    // The cards of the tree, each with the presenter class its constructor takes, by the component
    // type of the data bean it shows (the bean's getComponentType).
    static {
        // UN_SUPPORT has a factory like any other type, so containsBinder is true for it; its
        // second class is UrlDecoderCompat rather than a view model.
        register(ComponentType.UN_SUPPORT, new CardFactory(UnsupportViewBinder.class, UrlDecoderCompat.class));
        register(ComponentType.MAIN_ACCOUNT_INFO, new CardFactory(MainUserInfoViewBinder.class, UserInfoViewModel.class));
        register(ComponentType.TODO_LIST, new CardFactory(TodoListViewBinder.class, TodoListViewModel.class));
        register(ComponentType.TASK, new CardFactory(TaskViewBinder.class, TaskViewModel.class));
        register(ComponentType.APP_LIST, new CardFactory(HomeAppViewBinder.class, HomeAppViewModel.class));
        register(ComponentType.BANNER, new CardFactory(BannerViewBinder.class, BannerViewModel.class));
        register(ComponentType.UNIVERSITY, new CardFactory(UniversityViewBinder.class, UniversityViewModel.class));
        register(ComponentType.MESSAGE, new CardFactory(MessageBinder.class, MessageViewModel.class));
        // Several types share one view model class: both account-info types and the ToC account
        // type use UserInfoViewModel, and both search types use SearchViewModel.
        register(ComponentType.SUB_ACCOUNT_INFO, new CardFactory(SubUserInfoViewBinder.class, UserInfoViewModel.class));
        register(ComponentType.SEARCH, new CardFactory(SearchViewBinder.class, SearchViewModel.class));
        register(ComponentType.SEARCH_TOC, new CardFactory(ToCSearchViewBinder.class, SearchViewModel.class));
        register(ComponentType.MAIN_ACCOUNT_INFO_TOC, new CardFactory(ToCMainUserInfoViewBinder.class, UserInfoViewModel.class));
        register(ComponentType.TAIL_TOC, new CardFactory(ToCTailViewBinder.class, CustomerServiceViewModel.class));
        register(ComponentType.BIZ_ASSISTANT, new CardFactory(BizAssistantViewBinder.class, BizAssistantViewModel.class));
    }

    private HomeBinderRegistry() {
    }

    /** Registers (or replaces) the card factory of a component type. */
    public static void register(int componentType, @NonNull CardFactory factory) {
        // Keys are boxed Integers, so an int autoboxes here and in each lookup, and equal ints
        // always reach the same entry.
        FACTORIES.put(componentType, factory);
    }

    public static boolean containsBinder(int componentType) {
        return FACTORIES.containsKey(componentType);
    }

    /**
     * Alias of containsBinder; either one can gate bind.
     */
    public static boolean isSupported(int componentType) {
        return containsBinder(componentType);
    }

    /** Builds the card of the type; the type must have a factory (see {@link #containsBinder}). */
    @NonNull
    public static Card bind(int componentType, Fragment fragment, HomeViewModel viewModel) {
        CardFactory factory = FACTORIES.get(componentType);
        // An unregistered type fails fast, e.g. 99 throws IllegalArgumentException with "no card
        // for component type 99".
        if (factory == null) {
            throw new IllegalArgumentException("no card for component type " + componentType);
        }
        // The factory is shared across calls; only the fragment and view model change, and create
        // receives both each time.
        return factory.create(fragment, viewModel);
    }
}
