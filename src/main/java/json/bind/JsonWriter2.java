/*
 * Turns objects into JSON text. serialize reduces a value to simple types, lists and maps by
 * asking each registered serializer in order, and toJson wraps the result in a_2 or b_2 and
 * renders it.
 */
package json.bind;

import json.reflect.TypeUtil;

import org.json.alipay.a_2;
import org.json.alipay.b_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class JsonWriter2
{
    public static List<Serializer> serializers;
    
    static
    {
        // Same order as JsonReader2 but without SetConverter; BeanConverter accepts every class
        // and must stay last.
        serializers = new ArrayList<Serializer>();
        serializers.add(new PassThroughConverter());
        serializers.add(new EnumConverter());
        serializers.add(new DateConverter());
        serializers.add(new MapConverter());
        serializers.add(new CollectionConverter());
        serializers.add(new ArrayConverter());
        serializers.add(new BeanConverter());
    }
    
    /**
     * 将JavaBean转换成字符串.
     */
    @SuppressWarnings("unchecked")
    public static String toJson(Object object)
    {
        if (object == null)
        {
            return null;
        }
        
        object = serialize(object);
        
        // A bean becomes a TreeMap through BeanConverter and takes the Map branch; a collection
        // becomes an ArrayList and takes the Collection branch.
        if (TypeUtil.isSimpleType(object.getClass()))
        {
            // Simple values are passed to b_2.c as their toString text.
            return b_2.c(object.toString());
        }
        else if (Collection.class.isAssignableFrom(object.getClass()))
        {
            return new a_2((List<Object>) object).toString();
        }
        else if (Map.class.isAssignableFrom(object.getClass()))
        {
            return new b_2((Map<String, Object>) object).toString();
        }
        else
        {
        	throw new IllegalArgumentException("Unsupported Class : " + object.getClass());
        }
    }
    
    public static Object serialize(Object object)
    {
        if (object == null)
        {
            return null;
        }
        
        for (Serializer serializer : serializers)
        {
            if (serializer.supports(object.getClass()))
            {
                Object output = serializer.serialize(object);
                // A null output lets the next supporting serializer try.
                if (output != null)
                {
                    return output;
                }
            }
        }
        throw new IllegalArgumentException("Unsupported Class : " + object.getClass());
    }
    
}
