// Stand-in for the presenter framework: a tree of presenters that bind views, take injected objects and dispose their subscriptions.
package com.smile.gifmaker.mvps.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.Nullable;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.provider.annotation.Provider;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.bind.TaggedValue;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Lifecycle: {@link #create(View)} binds views; {@link #bind(Object...)}
 * hands over the objects to inject from (tagged values, maps keyed by tag, or plain objects found by
 * type), calls onCreate once (on the first bind) and then onBind; {@link #unbind()} disposes what was added during the bind;
 * {@link #destroy()} ends the presenter. Child presenters added with {@link #add(PresenterV2)}
 * follow their parent. The hooks have short aliases: doBindView/N/s, doInject/D/E, onCreate/Z,
 * onBind/Y/X, onUnbind/c0, onDestroy/a0/b0.
 */
public class PresenterV2 implements app.mvp.PresenterGroup<PresenterV2> {

    private final List<PresenterV2> children = new ArrayList<>();
    private final CompositeDisposable bindDisposables = new CompositeDisposable();
    private List<Object> callerContext = Collections.emptyList();
    private View rootView;
    private boolean created;
    private boolean createHooksRun;
    private boolean bound;
    private boolean destroyed;

    @Override
    public PresenterV2 add(PresenterV2 presenter) {
        if (presenter == null || presenter == this) {
            return this;
        }
        children.add(presenter);
        if (created && !presenter.created) {
            presenter.create(rootView);
        }
        return this;
    }

    public List<PresenterV2> getChildren() {
        return Collections.unmodifiableList(children);
    }

    public final void create(View root) {
        if (created || destroyed) {
            return;
        }
        rootView = root;
        created = true;
        if (root != null) {
            runViewHook(hookOrder(VIEW_HOOKS, View.class)[0], root);
        }
        for (PresenterV2 child : new ArrayList<>(children)) {
            child.create(root);
        }
    }

    /** Short alias of {@link #create(View)}. */
    public void i(View root) {
        create(root);
    }

    /** Short alias of {@link #bind(Object...)}. */
    public void g(Object... context) {
        bind(context);
    }

    public final void bind(Object... context) {
        if (!created || destroyed) {
            return;
        }
        if (bound) {
            unbind();
        }
        List<Object> objects = new ArrayList<>();
        if (context != null) {
            objects.addAll(Arrays.asList(context));
        }
        callerContext = objects;
        bound = true;
        injectFields();
        runInjectHook(hookOrder(INJECT_HOOKS)[0]);
        // The presenters' onCreate hooks read injected objects, so they run once the first bind
        // has handed its objects over.
        if (!createHooksRun) {
            createHooksRun = true;
            onCreate(rootView);
        }
        runBindHook(hookOrder(BIND_HOOKS)[0]);
        onCreateView();
        bindViewModels();
        for (PresenterV2 child : new ArrayList<>(children)) {
            child.bind(context);
        }
    }

    public final void unbind() {
        if (!bound) {
            return;
        }
        for (PresenterV2 child : new ArrayList<>(children)) {
            child.unbind();
        }
        bound = false;
        onUnbind();
        bindDisposables.clear();
    }

    public final void destroy() {
        if (destroyed) {
            return;
        }
        unbind();
        for (PresenterV2 child : new ArrayList<>(children)) {
            child.destroy();
        }
        destroyed = true;
        if (created) {
            onDestroy();
        }
        bindDisposables.dispose();
    }

    /** The host page came to the front again: a bound presenter and its children hear it. */
    public void onResume() {
        if (!bound || destroyed) {
            return;
        }
        for (PresenterV2 child : new ArrayList<>(children)) {
            child.onResume();
        }
    }

    /** The host page went to the back: a bound presenter and its children hear it. */
    public void onPause() {
        if (!bound || destroyed) {
            return;
        }
        for (PresenterV2 child : new ArrayList<>(children)) {
            child.onPause();
        }
    }

    public boolean isCreated() {
        return created;
    }

    public boolean isBound() {
        return bound;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    // ---- hooks ----

    // Each stage's names are one method of the framework under its readable and its short names.
    // A presenter may override one name and its subclass another, each calling super, as with one
    // method: so a stage's names run in the order of their overrides, the most derived class's
    // first, and each default body hands on to the next name of that order.
    private static final String[] VIEW_HOOKS =
            {"doBindView", "N", "s", "bindViews", "onViewCreated", "findViews", "initViews", "onCreateView"};
    private static final String[] INJECT_HOOKS =
            {"doInject", "D", "E", "readArguments", "injectDependencies", "parseArguments", "inject"};
    private static final String[] BIND_HOOKS = {"onBind", "doBind", "Y", "X"};
    private static final Map<String, String[]> HOOK_ORDERS = new ConcurrentHashMap<>();

    private String[] hookOrder(String[] hooks, Class<?>... params) {
        return HOOK_ORDERS.computeIfAbsent(getClass().getName() + '#' + hooks[0], key -> {
            int[] depth = new int[hooks.length];
            for (int i = 0; i < hooks.length; i++) {
                depth[i] = overrideDepth(hooks[i], params);
            }
            List<Integer> indexes = new ArrayList<>();
            for (int i = 0; i < hooks.length; i++) {
                indexes.add(i);
            }
            // stable: names overridden at the same depth keep their order
            indexes.sort((a, b) -> depth[b] - depth[a]);
            String[] order = new String[hooks.length];
            for (int i = 0; i < order.length; i++) {
                order[i] = hooks[indexes.get(i)];
            }
            return order;
        });
    }

    /** How far below PresenterV2 the most derived override of the name is; 0 when none is. */
    private int overrideDepth(String name, Class<?>[] params) {
        int depth = 0;
        for (Class<?> c = getClass(); c != null && c != PresenterV2.class; c = c.getSuperclass()) {
            depth++;
        }
        for (Class<?> c = getClass(); c != null && c != PresenterV2.class; c = c.getSuperclass(), depth--) {
            try {
                c.getDeclaredMethod(name, params);
                return depth;
            } catch (NoSuchMethodException ignored) {
                // declared higher up, or not overridden
            }
        }
        return 0;
    }

    @Nullable
    private static String nextHook(String[] order, String current) {
        int index = Arrays.asList(order).indexOf(current);
        return index >= 0 && index + 1 < order.length ? order[index + 1] : null;
    }

    private void runViewHook(@Nullable String name, View rootView) {
        if (name == null) {
            return;
        }
        switch (name) {
            case "doBindView": doBindView(rootView); break;
            case "N": N(rootView); break;
            case "s": s(rootView); break;
            case "bindViews": bindViews(rootView); break;
            case "onViewCreated": onViewCreated(rootView); break;
            case "findViews": findViews(rootView); break;
            case "initViews": initViews(rootView); break;
            default: onCreateView(rootView); break;
        }
    }

    private void runInjectHook(@Nullable String name) {
        if (name == null) {
            return;
        }
        switch (name) {
            case "doInject": doInject(); break;
            case "D": D(); break;
            case "E": E(); break;
            case "readArguments": readArguments(); break;
            case "injectDependencies": injectDependencies(); break;
            case "parseArguments": parseArguments(); break;
            default: inject(); break;
        }
    }

    private void runBindHook(@Nullable String name) {
        if (name == null) {
            bindData();
            return;
        }
        switch (name) {
            case "onBind": onBind(); break;
            case "doBind": doBind(); break;
            case "Y": Y(); break;
            default: X(); break;
        }
    }

    private void nextViewHook(String current, View rootView) {
        runViewHook(nextHook(hookOrder(VIEW_HOOKS, View.class), current), rootView);
    }

    private void nextInjectHook(String current) {
        runInjectHook(nextHook(hookOrder(INJECT_HOOKS), current));
    }

    private void nextBindHook(String current) {
        runBindHook(nextHook(hookOrder(BIND_HOOKS), current));
    }

    public void doBindView(View rootView) {
        nextViewHook("doBindView", rootView);
    }

    public void N(View rootView) {
        nextViewHook("N", rootView);
    }

    public void s(View rootView) {
        nextViewHook("s", rootView);
    }

    /** Finds the presenter's views; the same stage as {@link #doBindView}. */
    public void bindViews(View rootView) {
        nextViewHook("bindViews", rootView);
    }

    public void onViewCreated(View rootView) {
        nextViewHook("onViewCreated", rootView);
    }

    /** Finds the presenter's views in the root view; the same stage as {@link #doBindView}. */
    public void findViews(View rootView) {
        nextViewHook("findViews", rootView);
    }

    /** Finds the presenter's views in the root view; the same stage as {@link #doBindView}. */
    public void initViews(View rootView) {
        nextViewHook("initViews", rootView);
    }

    /** Finds the presenter's views in the root view; the same stage as {@link #doBindView}. */
    public void onCreateView(View rootView) {
        nextViewHook("onCreateView", rootView);
    }

    public void doInject() {
        nextInjectHook("doInject");
    }

    public void D() {
        nextInjectHook("D");
    }

    public void E() {
        nextInjectHook("E");
    }

    /** Reads the presenter's injected objects; the same stage as {@link #doInject}. */
    public void readArguments() {
        nextInjectHook("readArguments");
    }

    /** Takes the injected objects into fields; the same stage as {@link #doInject}. */
    public void injectDependencies() {
        nextInjectHook("injectDependencies");
    }

    /** Reads the injected arguments into fields; the same stage as {@link #doInject}. */
    public void parseArguments() {
        nextInjectHook("parseArguments");
    }

    /** Takes the injected objects into fields; the same stage as {@link #doInject}. */
    public void inject() {
        nextInjectHook("inject");
    }

    /** Called once with the root view, after the views are bound; by default runs {@link #onCreate()}. */
    public void onCreate(View rootView) {
        doCreate(rootView);
    }

    /** The same stage as {@link #onCreate(View)}; by default runs {@link #onCreate()}. */
    public void doCreate(View rootView) {
        onCreate();
    }

    public void onCreate() {
        Z();
    }

    public void Z() {
    }

    /**
     * Shows the bound item, on each bind once the bind hooks are done: the presenters that name it
     * read what their onBind injected.
     */
    public void onCreateView() {
    }

    public void onBind() {
        nextBindHook("onBind");
    }

    /** The same stage as {@link #onBind}. */
    public void doBind() {
        nextBindHook("doBind");
    }

    public void Y() {
        nextBindHook("Y");
    }

    public void X() {
        nextBindHook("X");
    }

    /**
     * Fetches the view models the presenter shows, on each bind once the bind hooks have taken the
     * injected objects.
     */
    public void bindViewModels() {
    }

    /** Shows the bound data; the same stage as {@link #onBind}. */
    public void bindData() {
        subscribeEvents();
        addConversationListener();
        onBindEvents();
    }

    /** Hooks the views' events up to the bound data, after it is shown. */
    public void onBindEvents() {
    }

    /** Subscribes to the event streams while bound (disposed on unbind through autoDispose). */
    public void subscribeEvents() {
    }

    /** Registers the presenter's conversation listeners while bound; undone by removeConversationListener. */
    public void addConversationListener() {
    }

    /** Unregisters what addConversationListener registered; runs when the presenter unbinds. */
    public void removeConversationListener() {
    }

    public void onUnbind() {
        c0();
    }

    public void c0() {
        removeConversationListener();
    }

    public void onDestroy() {
        a0();
    }

    public void a0() {
        b0();
    }

    public void b0() {
    }

    // ---- views and context ----

    public View getRootView() {
        return rootView;
    }

    public View H() {
        return rootView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T E(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    public Context getContext() {
        return rootView == null ? null : rootView.getContext();
    }

    public Context F() {
        return getContext();
    }

    public Resources getResources() {
        Context context = getContext();
        return context == null ? null : context.getResources();
    }

    public Resources G() {
        return getResources();
    }

    public String I(int resId) {
        Context context = getContext();
        return context == null ? "" : context.getString(resId);
    }

    @Nullable
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    // ---- disposables (disposed on unbind) ----

    public void addToAutoDisposes(Disposable disposable) {
        if (disposable != null) {
            bindDisposables.add(disposable);
        }
    }

    /** Same as {@link #addToAutoDisposes}: the subscription is disposed on unbind. */
    public void add(Disposable disposable) {
        addToAutoDisposes(disposable);
    }

    /** Keeps the subscription until the presenter unbinds (the name the pages use for it). */
    public final void bind(Disposable disposable) {
        addToAutoDisposes(disposable);
    }

    public void addDisposable(Disposable disposable) {
        addToAutoDisposes(disposable);
    }

    public void s(Disposable disposable) {
        addToAutoDisposes(disposable);
    }

    public void t(Disposable disposable) {
        addToAutoDisposes(disposable);
    }

    // ---- injection ----

    /** The object bound under the tag, or null. */
    @SuppressWarnings("unchecked")
    public <T> T inject(String tag) {
        return (T) findByTag(tag);
    }

    /** The first bound object of the type, or null. */
    public <T> T inject(Class<T> type) {
        return findByType(type);
    }

    /** The object bound under the tag, or null; as {@link #inject(String)}. */
    public <T> T getExtra(String tag) {
        return inject(tag);
    }

    public <T> T injectOptional(String tag) {
        return inject(tag);
    }

    public <T> T injectByName(String tag) {
        return inject(tag);
    }

    public <T> T getInjected(String tag) {
        return inject(tag);
    }

    /** The object the caller bound under the tag; as {@link #inject(String)}. */
    public <T> T getContextObject(String tag) {
        return inject(tag);
    }

    /** The object shared between the presenters under the tag; as {@link #inject(String)}. */
    public <T> T getSharedObject(String tag) {
        return inject(tag);
    }

    /**
     * A reference to what is bound under the tag: get() reads it at call time, set() writes it back
     * to where it is bound (a provider field, a map or a tagged value).
     */
    @SuppressWarnings("unchecked")
    public <T> T injectRef(final String tag) {
        return (T) new app.bind.ValueHolder<Object>() {
            @Override
            public Object get() {
                return findByTag(tag);
            }

            @Override
            public void set(Object value) {
                setByTag(tag, value);
            }
        };
    }

    public <T> T K(String tag) {
        return inject(tag);
    }

    public <T> T O(String tag) {
        return inject(tag);
    }

    /** The same reference as {@link #injectRef(String)}. */
    public <T> T injectHolder(String tag) {
        return injectRef(tag);
    }

    /** Short alias of {@link #injectRef(String)}. */
    public <T> T R(String tag) {
        return injectRef(tag);
    }

    /** Short alias of {@link #injectRef(String)}, as a tab's presenters ask for a holder. */
    public <T> T Q(String tag) {
        return injectRef(tag);
    }

    public <T> T injectByType(Class<T> type) {
        return inject(type);
    }

    public <T> T injectByClass(Class<T> type) {
        return inject(type);
    }

    public <T> T J(Class<T> type) {
        return inject(type);
    }

    public <T> T M(Class<T> type) {
        return inject(type);
    }

    /** The object bound under the tag if it has the type, else null. */
    public <T> T P(String tag, Class<T> type) {
        Object value = findByTag(tag);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    private Object findByTag(String tag) {
        if (tag == null) {
            return null;
        }
        for (Object object : callerContext) {
            if (object instanceof TaggedValue) {
                TaggedValue tagged = (TaggedValue) object;
                if (tag.equals(tagged.tag)) {
                    return tagged.value;
                }
            } else if (object instanceof Map) {
                Map<?, ?> map = (Map<?, ?>) object;
                if (map.containsKey(tag)) {
                    return map.get(tag);
                }
            } else if (object != null) {
                Object provided = providedByTag(object, tag);
                if (provided != NOT_PROVIDED) {
                    return provided;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private void setByTag(String tag, Object value) {
        for (Object object : callerContext) {
            if (object instanceof TaggedValue) {
                if (tag.equals(((TaggedValue) object).tag)) {
                    ((TaggedValue) object).value = value;
                    return;
                }
            } else if (object instanceof Map) {
                if (((Map<?, ?>) object).containsKey(tag)) {
                    ((Map<Object, Object>) object).put(tag, value);
                    return;
                }
            } else if (object != null) {
                Field field = providerField(object.getClass(), tag);
                if (field != null && !Modifier.isFinal(field.getModifiers())) {
                    try {
                        field.set(object, value);
                    } catch (IllegalAccessException | IllegalArgumentException ignored) {
                        // a value of the wrong type leaves the field as it was
                    }
                    return;
                }
            }
        }
    }

    /** The field of the object's class (or a superclass) that is marked as the provider of the tag. */
    private static Field providerField(Class<?> type, String tag) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Provider provider = field.getAnnotation(Provider.class);
                if (provider != null && Arrays.asList(provider.value()).contains(tag)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    private static final Object NOT_PROVIDED = new Object();

    /**
     * What a bound object provides under the tag: its field (or no-argument method) marked
     * {@link Provider} with that name, as the generated accessors read it; NOT_PROVIDED if none.
     */
    private static Object providedByTag(Object object, String tag) {
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Provider provider = field.getAnnotation(Provider.class);
                if (provider != null && Arrays.asList(provider.value()).contains(tag)) {
                    try {
                        field.setAccessible(true);
                        return field.get(object);
                    } catch (ReflectiveOperationException | RuntimeException e) {
                        return null;
                    }
                }
            }
            for (Method method : c.getDeclaredMethods()) {
                Provider provider = method.getAnnotation(Provider.class);
                if (provider != null && method.getParameterCount() == 0
                        && Arrays.asList(provider.value()).contains(tag)) {
                    try {
                        method.setAccessible(true);
                        return method.invoke(object);
                    } catch (ReflectiveOperationException | RuntimeException e) {
                        return null;
                    }
                }
            }
        }
        return NOT_PROVIDED;
    }

    private <T> T findByType(Class<T> type) {
        if (type == null) {
            return null;
        }
        for (Object object : callerContext) {
            if (type.isInstance(object)) {
                return type.cast(object);
            }
        }
        for (Object object : callerContext) {
            if (object instanceof TaggedValue && type.isInstance(((TaggedValue) object).value)) {
                return type.cast(((TaggedValue) object).value);
            }
        }
        for (Object object : callerContext) {
            Object provided = object == null ? null : providedByAccessor(object, type);
            if (provided != null) {
                return type.cast(provided);
            }
        }
        return null;
    }

    /**
     * What the bound object's generated accessor ({@code <its class>Accessor}) gives for the type,
     * as a list row's QConversation gives its KwaiConversation; null without one.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object providedByAccessor(Object object, Class<?> type) {
        Object factory = ACCESSORS.computeIfAbsent(object.getClass(), c -> {
            try {
                return Class.forName(c.getName() + "Accessor").getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
                return NOT_PROVIDED;
            }
        });
        if (!(factory instanceof app.accessor.AccessorFactory)) {
            return null;
        }
        try {
            com.smile.gifshow.annotation.provider.v2.AccessorWrapper wrapper =
                    new com.smile.gifshow.annotation.provider.v2.AccessorWrapper();
            ((app.accessor.AccessorFactory) factory).addToWrapper(wrapper, object);
            com.smile.gifshow.annotation.provider.v2.Accessor<?> accessor = wrapper.get((Class) type);
            return accessor == null ? null : accessor.get();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Each bound class's generated accessor, or NOT_PROVIDED when it has none. */
    private static final Map<Class<?>, Object> ACCESSORS = new ConcurrentHashMap<>();

    /** Fills the fields marked with {@link Inject} from the bound objects; misses keep the old value. */
    public void injectFields() {
        for (Class<?> c = getClass(); c != null && c != PresenterV2.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Inject inject = field.getAnnotation(Inject.class);
                if (inject == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                Object value = inject.value().isEmpty()
                        ? findByType(boxed(field.getType())) : findByTag(inject.value());
                if (value == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(this, value);
                } catch (IllegalAccessException | IllegalArgumentException ignored) {
                    // a value of the wrong type leaves the field as it was
                }
            }
        }
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == boolean.class) return Boolean.class;
        if (type == long.class) return Long.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }

    /** Disposes the subscription when the presenter unbinds (the name some presenters use). */
    public void autoDispose(Disposable disposable) {
        addToAutoDisposes(disposable);
    }

    /** Disposes the subscription when the presenter unbinds; as {@link #autoDispose}. */
    public void disposable(Disposable disposable) {
        addToAutoDisposes(disposable);
    }
}
