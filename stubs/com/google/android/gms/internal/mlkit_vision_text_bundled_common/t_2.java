// Outside code (ML Kit's bundled protobuf-lite runtime): the base class of generated lite messages.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Generated messages answer {@link #l(int, Object, Object)} for these operations:
 * 1 get the memoized "is initialized" byte, 2 set it (argument null means false),
 * 3 build the message info, 4 new mutable instance, 5 new builder, 6 default instance, 7 parser.
 */
@SuppressWarnings("rawtypes")
public abstract class t_2<MessageType extends t_2, BuilderType extends s> implements v_2, i_2 {
    public static final int GET_MEMOIZED_IS_INITIALIZED = 1;
    public static final int SET_MEMOIZED_IS_INITIALIZED = 2;
    public static final int BUILD_MESSAGE_INFO = 3;
    public static final int NEW_MUTABLE_INSTANCE = 4;
    public static final int NEW_BUILDER = 5;
    public static final int GET_DEFAULT_INSTANCE = 6;
    public static final int GET_PARSER = 7;

    private static final Map<Class<?>, t_2> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    /** Fields read from the wire that this message's schema does not know. */
    public a0_2 zbc = a0_2.c();

    private boolean mutable = true;

    /** Answers one of the operations listed above. */
    public abstract Object l(int method, Object arg0, Object arg1);

    /** Registers the default instance of a generated class. */
    public static void h(Class<?> cls, t_2 defaultInstance) {
        defaultInstance.mutable = false;
        DEFAULT_INSTANCES.put(cls, defaultInstance);
    }

    /** The default instance registered for a class, loading the class if needed. */
    @SuppressWarnings("unchecked")
    public static <T extends t_2> T g(Class<T> cls) {
        t_2 result = DEFAULT_INSTANCES.get(cls);
        if (result == null) {
            try {
                Class.forName(cls.getName(), true, cls.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Class initialization cannot fail.", e);
            }
            result = DEFAULT_INSTANCES.get(cls);
        }
        if (result == null) {
            throw new IllegalStateException("No default instance for " + cls.getName());
        }
        return (T) result;
    }

    /** Message info: the default instance, the field layout string and the field objects. */
    public static Object e(v_2 defaultInstance, String info, Object[] objects) {
        return new MessageInfo(defaultInstance, info, objects);
    }

    /** Describes a singular extension field of a containing message. */
    public static Object q(v_2 containingDefault, Object defaultValue, v_2 messageDefault,
                           Object enumVerifier, int number, zbww type, Class<?> singularType) {
        if (containingDefault == null) {
            throw new IllegalArgumentException("Null containingTypeDefaultInstance");
        }
        if (type == zbww.MESSAGE && messageDefault == null) {
            throw new IllegalArgumentException("Null messageDefaultInstance");
        }
        return new GeneratedExtension(containingDefault, defaultValue, messageDefault, number, type, singularType);
    }

    /** An empty list for a repeated field of 32-bit values. */
    @SuppressWarnings("unchecked")
    public static <T> T u() {
        return (T) RepeatedField.EMPTY;
    }

    /** An empty list for a repeated field of numbers. */
    @SuppressWarnings("unchecked")
    public static <T> T v() {
        return (T) RepeatedField.EMPTY;
    }

    /** An empty list for a repeated field of strings. */
    @SuppressWarnings("unchecked")
    public static <T> T w() {
        return (T) RepeatedField.EMPTY;
    }

    /** An empty list for a repeated field of messages. */
    @SuppressWarnings("unchecked")
    public static <T> T x() {
        return (T) RepeatedField.EMPTY;
    }

    /** Calls a generated accessor, turning reflection failures into runtime exceptions. */
    public static Object y(Method method, Object target, Object... args) {
        try {
            return method.invoke(target, args);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Couldn't use Java reflection to implement protocol message reflection.", e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Unexpected exception thrown by generated accessor method.", cause);
        }
    }

    @Override
    public v_2 b() {
        return (v_2) l(GET_DEFAULT_INSTANCE, null, null);
    }

    @Override
    public boolean a() {
        Object memo = l(GET_MEMOIZED_IS_INITIALIZED, null, null);
        if (memo instanceof Byte) {
            byte value = (Byte) memo;
            if (value == 1) {
                return true;
            }
            if (value == 0) {
                return false;
            }
        }
        // No required fields are tracked in this runtime: a message is initialized once built.
        l(SET_MEMOIZED_IS_INITIALIZED, this, null);
        return true;
    }

    /** A new builder for this message's type. */
    public final s<?, ?> f() {
        return (s<?, ?>) l(NEW_BUILDER, null, null);
    }

    /** A new mutable instance of this message's type. */
    @SuppressWarnings("unchecked")
    public final <T extends t_2> T k() {
        return (T) l(NEW_MUTABLE_INSTANCE, null, null);
    }

    /** Whether the message may still be changed. */
    public final boolean m() {
        return mutable;
    }

    /** Makes the message and its repeated fields read-only. */
    public final void n() {
        mutable = false;
        zbc.g();
        for (Field field : instanceFields(getClass())) {
            try {
                Object value = field.get(this);
                if (value instanceof RepeatedField) {
                    ((RepeatedField) value).makeImmutable();
                } else if (value instanceof zbvg) {
                    ((zbvg<?, ?>) value).zbc();
                }
            } catch (IllegalAccessException ignored) {
                // Fields of generated messages are public.
            }
        }
    }

    /**
     * The serialized size. The field layouts of these messages are not shipped with this build,
     * so only the wire form of nothing is known: an empty message.
     */
    public int H() {
        return 0;
    }

    /** The serialized bytes (see {@link #H()}). */
    public zbtc G() {
        return zbtc.zbb;
    }

    /** Copies every field of {@code from} into {@code to}; both are of one generated class. */
    static void copyFields(t_2 from, t_2 to) {
        for (Field field : instanceFields(from.getClass())) {
            try {
                Object value = field.get(from);
                if (value instanceof RepeatedField) {
                    value = ((RepeatedField) value).mutableCopyWithCapacity(((RepeatedField) value).size());
                } else if (value instanceof zbvg) {
                    value = ((zbvg<?, ?>) value).zbb();
                }
                field.set(to, value);
            } catch (IllegalAccessException ignored) {
                // Fields of generated messages are public.
            }
        }
        to.zbc = from.zbc;
    }

    /** Merges into {@code to} every field of {@code from} that differs from the default instance. */
    @SuppressWarnings("unchecked")
    static void mergeFields(t_2 from, t_2 to, t_2 defaultInstance) {
        for (Field field : instanceFields(from.getClass())) {
            if (field.getName().startsWith("memoized")) {
                continue;
            }
            try {
                Object value = field.get(from);
                Object unset = field.get(defaultInstance);
                if (value == null || value.equals(unset)) {
                    continue;
                }
                Object current = field.get(to);
                if (value instanceof RepeatedField) {
                    RepeatedField merged = ((RepeatedField) current).mutableCopyWithCapacity(((RepeatedField) current).size() + ((RepeatedField) value).size());
                    merged.addAll((RepeatedField) value);
                    value = merged;
                } else if (value instanceof zbvg) {
                    zbvg<Object, Object> merged = ((zbvg<Object, Object>) current).zbb();
                    merged.zbd((zbvg<Object, Object>) value);
                    value = merged;
                } else if (value instanceof t_2 && current instanceof t_2 && current != ((t_2) current).b()) {
                    t_2 message = ((t_2) current).k();
                    copyFields((t_2) current, message);
                    mergeFields((t_2) value, message, (t_2) ((t_2) value).b());
                    value = message;
                }
                field.set(to, value);
            } catch (IllegalAccessException ignored) {
                // Fields of generated messages are public.
            }
        }
        if (from.zbc.a() > 0) {
            to.zbc = a0_2.e(to.zbc, from.zbc);
        }
    }

    private static Collection<Field> instanceFields(Class<?> cls) {
        ArrayList<Field> fields = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != t_2.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        for (Field field : instanceFields(getClass())) {
            if (field.getName().startsWith("memoized")) {
                continue;
            }
            try {
                Object mine = field.get(this);
                Object theirs = field.get(other);
                if (mine == null ? theirs != null : !mine.equals(theirs)) {
                    return false;
                }
            } catch (IllegalAccessException e) {
                return false;
            }
        }
        return zbc.equals(((t_2) other).zbc);
    }

    @Override
    public int hashCode() {
        int hash = getClass().hashCode();
        for (Field field : instanceFields(getClass())) {
            if (field.getName().startsWith("memoized")) {
                continue;
            }
            try {
                Object value = field.get(this);
                hash = hash * 31 + (value == null ? 0 : value.hashCode());
            } catch (IllegalAccessException ignored) {
                // Fields of generated messages are public.
            }
        }
        return hash * 31 + zbc.hashCode();
    }

    /** The layout of a generated message, as its generated code gives it. */
    public static final class MessageInfo {
        public final v_2 defaultInstance;
        public final String info;
        public final Object[] objects;

        MessageInfo(v_2 defaultInstance, String info, Object[] objects) {
            this.defaultInstance = defaultInstance;
            this.info = info;
            this.objects = objects;
        }
    }

    /** A generated extension of a containing message. */
    public static final class GeneratedExtension {
        public final v_2 containingDefault;
        public final Object defaultValue;
        public final v_2 messageDefault;
        public final int number;
        public final zbww type;
        public final Class<?> singularType;

        GeneratedExtension(v_2 containingDefault, Object defaultValue, v_2 messageDefault, int number,
                           zbww type, Class<?> singularType) {
            this.containingDefault = containingDefault;
            this.defaultValue = defaultValue;
            this.messageDefault = messageDefault;
            this.number = number;
            this.type = type;
            this.singularType = singularType;
        }
    }

    /** A builder that starts from a copy of this message. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final s p() {
        s builder = (s) l(NEW_BUILDER, null, null);
        builder.g(this);
        return builder;
    }
}
