/*
 * Maps enum constants to their name() text and back. A value that is already a constant of the
 * target comes back unchanged; any other value is looked up by its text with Enum.valueOf.
 */
package json.bind;

import json.reflect.TypeUtil;

import java.lang.reflect.Type;

/**
 * Enums as their constant names: a name reads back as the constant of the target enum class.
 */
public final class EnumConverter implements Deserializer2, Serializer
{
    @Override
    public boolean supports(Class<?> clazz)
    {
        return Enum.class.isAssignableFrom(clazz);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Object deserialize(Object data, Type type)
    {
        if (data == null)
        {
            return null;
        }
        Class clazz = TypeUtil.getRawClass(type);
        if (clazz.isInstance(data))
        {
            return data;
        }
        // A constant with its own body is an anonymous subclass that is not itself an enum, so its
        // declaring enum is taken from the superclass.
        if (!clazz.isEnum())
        {
            clazz = clazz.getSuperclass();
        }
        // Any data is turned into text, so 1 looks up "1". An unknown name throws
        // IllegalArgumentException instead of returning null.
        return Enum.valueOf(clazz, data.toString());
    }

    @Override
    public Object serialize(Object data)
    {
        return ((Enum<?>) data).name();
    }
}
