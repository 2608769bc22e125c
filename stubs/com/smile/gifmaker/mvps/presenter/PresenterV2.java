// Stand-in for the presenter framework: a tree of presenters that bind views, take injected objects and dispose their subscriptions.
package com.smile.gifmaker.mvps.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.Nullable;

import com.smile.gifshow.annotation.inject.annotation.Inject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.bind.TaggedValue;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Lifecycle: {@link #create(View)} binds views and calls onCreate once; {@link #bind(Object...)}
 * hands over the objects to inject from (tagged values, maps keyed by tag, or plain objects found by
 * type) and calls onBind; {@link #unbind()} disposes what was added during the bind;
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
    private boolean createPending;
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
            doBindView(root);
        }
        // onCreate may already read injected objects, so it runs with the first bind's objects
        // (at once when the presenter is already bound)
        if (bound) {
            onCreate(root);
        } else {
            createPending = true;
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

    /** Keeps the subscription until the presenter unbinds (the name the pages use for it). */
    public final void bind(Disposable disposable) {
        addToAutoDisposes(disposable);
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
        if (createPending) {
            createPending = false;
            onCreate(rootView);
        }
        injectFields();
        doInject();
        onBind();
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

    public void doBindView(View rootView) {
        N(rootView);
    }

    public void N(View rootView) {
        s(rootView);
    }

    public void s(View rootView) {
        bindViews(rootView);
    }

    /** Finds the presenter's views; the same stage as {@link #doBindView}. */
    public void bindViews(View rootView) {
        onViewCreated(rootView);
    }

    public void onViewCreated(View rootView) {
        findViews(rootView);
    }

    /** Finds the presenter's views in the root view; the same stage as {@link #doBindView}. */
    public void findViews(View rootView) {
        onCreateView(rootView);
    }

    /** Finds the presenter's views in the root view; the same stage as {@link #doBindView}. */
    public void onCreateView(View rootView) {
    }

    public void doInject() {
        D();
    }

    public void D() {
        E();
    }

    public void E() {
        readArguments();
    }

    /** Reads the presenter's injected objects; the same stage as {@link #doInject}. */
    public void readArguments() {
        injectDependencies();
    }

    /** Takes the injected objects into fields; the same stage as {@link #doInject}. */
    public void injectDependencies() {
        parseArguments();
    }

    /** Reads the injected arguments into fields; the same stage as {@link #doInject}. */
    public void parseArguments() {
        inject();
    }

    /** Takes the injected objects into fields; the same stage as {@link #doInject}. */
    public void inject() {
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
        onCreateView();
    }

    /** The same stage as {@link #onCreate}. */
    public void onCreateView() {
    }

    public void onBind() {
        doBind();
    }

    /** The same stage as {@link #onBind}. */
    public void doBind() {
        Y();
    }

    public void Y() {
        X();
    }

    public void X() {
        bindData();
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
                Field field = providerField(object.getClass(), tag);
                if (field != null) {
                    try {
                        return field.get(object);
                    } catch (IllegalAccessException e) {
                        return null;
                    }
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
                com.smile.gifshow.annotation.provider.annotation.Provider provider =
                        field.getAnnotation(com.smile.gifshow.annotation.provider.annotation.Provider.class);
                if (provider != null && Arrays.asList(provider.value()).contains(tag)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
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
        return null;
    }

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
