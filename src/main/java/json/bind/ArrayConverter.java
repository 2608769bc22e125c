/*
 * Converts between arrays and lists. deserialize builds an array of the target's component type
 * from an a_2 value, sending each element through JsonReader2.convert. serialize turns any array,
 * primitive or not, into a List of JsonWriter2.serialize results.
 */
package json.bind;

import json.reflect.TypeUtil;

import org.json.alipay.a_2;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Java arrays as JSON arrays: each element goes through the converter chains with the array's
 * component type.
 */
public final class ArrayConverter implements Deserializer2, Serializer
{
    @Override
    public boolean supports(Class<?> clazz)
    {
        return clazz.isArray();
    }

    @Override
    public Object deserialize(Object value, Type type)
    {
        // Only a value whose class is exactly a_2 is taken. Anything else returns null so another
        // converter can try.
        if (!value.getClass().equals(a_2.class))
        {
            return null;
        }
        a_2 array = (a_2) value;
        // For List<String>[] the component is List<String>, and for int[] it is int.class. With a
        // primitive component, an element converting to null makes Array.set throw
        // IllegalArgumentException.
        Type itemType = type instanceof GenericArrayType
                ? ((GenericArrayType) type).getGenericComponentType()
                : TypeUtil.getRawClass(type).getComponentType();
        Object result = Array.newInstance(TypeUtil.getRawClass(itemType), array.a());
        for (int i = 0; i < array.a(); i++)
        {
            Array.set(result, i, JsonReader2.convert(array.a(i), itemType));
        }
        return result;
    }

    @Override
    public Object serialize(Object value)
    {
        int length = Array.getLength(value);
        List<Object> objects = new ArrayList<Object>(length);
        for (int i = 0; i < length; i++)
        {
            // Array.get boxes primitives, so int[]{1, 2} is serialized as the Integers 1 and 2.
            objects.add(JsonWriter2.serialize(Array.get(value, i)));
        }
        return objects;
    }
}
