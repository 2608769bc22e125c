/*
 * Builds a map of the target's kind from a b_2 value by walking its keys and converting each key
 * and value through JsonReader2.convert. Any map is written as a TreeMap of text keys to
 * JsonWriter2.serialize results.
 */
package json.bind;

import json.reflect.TypeUtil;

import org.json.alipay.b_2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Maps as JSON objects: keys are written as text, values through the serializer chain; a JSON
 * object reads back with each value converted to the map's value type.
 */
public final class MapConverter implements Deserializer2, Serializer
{
    @Override
    public boolean supports(Class<?> clazz)
    {
        return Map.class.isAssignableFrom(clazz);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object deserialize(Object value, Type type)
    {
        // Only a value whose class is exactly b_2 is taken. Any other value returns null for the
        // next converter.
        if (!value.getClass().equals(b_2.class))
        {
            return null;
        }
        b_2 object = (b_2) value;
        Class<?> clazz = TypeUtil.getRawClass(type);
        Map<Object, Object> map;
        // Map, AbstractMap and HashMap targets get a HashMap. TreeMap, or the SortedMap and
        // NavigableMap interfaces, get a TreeMap. Any other class, such as LinkedHashMap, is made
        // through its no-argument constructor.
        if (clazz.isAssignableFrom(HashMap.class))
        {
            map = new HashMap<Object, Object>();
        }
        else if (clazz.isAssignableFrom(TreeMap.class) || SortedMap.class.isAssignableFrom(clazz) && clazz.isInterface())
        {
            map = new TreeMap<Object, Object>();
        }
        else
        {
            try
            {
                map = (Map<Object, Object>) clazz.newInstance();
            }
            catch (Exception e)
            {
                throw new IllegalArgumentException("create instane error, class " + clazz.getName());
            }
        }
        // A raw Map target keeps String keys and Object values. For Map<Integer, Long>, each key
        // text and each value go through the converters as Integer and Long.
        Type keyType = String.class;
        Type valueType = Object.class;
        if (type instanceof ParameterizedType)
        {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            keyType = args[0];
            valueType = args[1];
        }
        Iterator<String> keys = object.a();
        while (keys.hasNext())
        {
            String key = keys.next();
            map.put(JsonReader2.convert(key, keyType), JsonReader2.convert(object.a(key), valueType));
        }
        return map;
    }

    @Override
    public Object serialize(Object value)
    {
        Map<?, ?> map = (Map<?, ?>) value;
        // Keys come out in alphabetical order, as BeanConverter writes its fields.
        Map<String, Object> out = new TreeMap<String, Object>();
        for (Map.Entry<?, ?> e : map.entrySet())
        {
            // Keys become text, so 1 and "1" collapse into one entry and the one iterated later
            // wins; a null key becomes "null".
            out.put(String.valueOf(e.getKey()), JsonWriter2.serialize(e.getValue()));
        }
        return out;
    }
}
