/*
 * Lets a LayoutInflater build views named by fully qualified tags. Such names are loaded from the
 * context's class loader, their public (Context, AttributeSet) constructor is cached in a static
 * map shared by every instance, and a new view is built from it. Unqualified tags go to the
 * Activity's own onCreateView. Any failure yields null, which tells LayoutInflater to fall back to
 * its default creation.
 */
package app.layout3;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import java.lang.reflect.Constructor;
import java.util.HashMap;

/**
 * 支持解析自定义的ViewTag
 *
 */
public class LayoutInflaterFactory implements LayoutInflater.Factory2 {
    /**
     * View构建函数缓存
     */
    public final static HashMap<String, Constructor<? extends View>> CONSTRUCTOR_CACHE = new HashMap<>();
    /**
     * 具体类名对应的前缀缓存
     */
    public final static HashMap<String, String> PREFIX_CACHE = new HashMap<>();
    /**
     * LayoutInflater加载器
     */
    public final static ClassLoader FRAMEWORK_LOADER = LayoutInflater.class.getClassLoader();
    /**
     * View构建参数
     */
    public final Object[] constructorArgs = new Object[2];
    /**
     * View构建函数参数类型
     */
    public final Class<?>[] constructorSignature = new Class<?>[]{Context.class, AttributeSet.class};
    /**
     * 构建函数缓存键的前缀
     */
    public String prefix;
    /**
     * 布局填充器，用于ViewStub
     */
    public LayoutInflater inflater;

    public LayoutInflaterFactory(String prefix, LayoutInflater inflater) {
        this.prefix = prefix;
        this.inflater = inflater;
    }

    public final View createView(String name, Context context, AttributeSet attrs) {
        // The cache key joins this factory's prefix with the tag: prefix "p" and name
        // "com.example.FooView" give "pcom.example.FooView". Factories with different prefixes
        // therefore keep separate entries for the same class.
        String prefixedName = prefix + name;

        Constructor<? extends View> constructor = CONSTRUCTOR_CACHE.get(prefixedName);
        // A constructor cached through another context may come from a class loader this context
        // cannot reach, so it is dropped and resolved again.
        if (constructor != null && !isClassLoaderAccessible(context, constructor)) {
            // Cached constructor is not usable from this context, load it again
            CONSTRUCTOR_CACHE.remove(prefixedName);
            constructor = null;
        }

        // The first argument slot is saved here and restored in finally, so a context placed in an
        // empty slot does not carry over to the next call.
        Object primeArg = constructorArgs[0];
        try {
            if (constructor == null) {
                ClassLoader classLoader = context.getClassLoader();
                // Class not found in the cache, see if it's real, and try to add it
                Class<? extends View> clazz = classLoader.loadClass(name).asSubclass(View.class);

                // getConstructor finds only public constructors, so a view without a public
                // (Context, AttributeSet) constructor also ends in null.
                constructor = clazz.getConstructor(constructorSignature);
                constructor.setAccessible(true);
                CONSTRUCTOR_CACHE.put(prefixedName, constructor);
            }

            Object[] constructorArgs = this.constructorArgs;

            if (constructorArgs[0] == null) {
                // Assume we're constructing there for the first time
                constructorArgs[0] = context;
            }
            constructorArgs[1] = attrs;

            final View view = constructor.newInstance(constructorArgs);
            if (view instanceof ViewStub) {
                // Use the same context when inflating ViewStub later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ViewStub viewStub = (ViewStub) view;
                    // The stub will later inflate its layout with a copy of this factory's
                    // inflater bound to the same context. setLayoutInflater needs API 16, so older
                    // releases keep the default.
                    viewStub.setLayoutInflater(inflater.cloneInContext((Context) constructorArgs[0]));
                }
            }
            return view;
        } catch (Exception e) {
            return null;
        } finally {
            constructorArgs[0] = primeArg;
        }
    }

    /**
     * Context拥有的ClassLoader能否使用自定义View
     */
    public final boolean isClassLoaderAccessible(Context context, Constructor<? extends View> constructor) {
        Class<?> viewClass = constructor.getDeclaringClass();
        ClassLoader viewClassLoader = viewClass.getClassLoader();
        // This classloader is allowed to use framework classes, and the view claims to.
        if (viewClassLoader == FRAMEWORK_LOADER) {
            return true;
        }

        ClassLoader context_class_loader = context.getClassLoader();
        ClassLoader temp = context_class_loader;
        // Walks from the context's loader up through its parents; the view class is usable only if
        // its loader is on that chain.
        do {
            if (viewClassLoader == temp) {
                return true;
            }
            temp = temp.getParent();
        } while (temp != null);
        return false;
    }

    @Override
    public View onCreateView(View parent, String name, Context context,
                             AttributeSet attrs) {
        View view = null;
        if (name.contains(".")) {
            // Only the first prefix seen for a name is recorded; later factories with other
            // prefixes do not overwrite it.
            if (PREFIX_CACHE.get(name) == null) {
                PREFIX_CACHE.put(name, prefix);
            }
            try {
                view = createView(name, context, attrs);
            } catch (Exception e) {
                view = null;
            }
        } else if (context instanceof Activity) {
            view = ((Activity) context).onCreateView(parent, name, context, attrs);
        }
        return view;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return null;
    }
}
