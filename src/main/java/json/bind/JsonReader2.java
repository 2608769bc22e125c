/*
 * Entry point for turning parsed JSON into typed objects. parse wraps text as a_2 or b_2, and
 * convert offers the value to each registered converter in list order until one returns non-null.
 */
package json.bind;

import json.reflect.TypeUtil;

import org.json.alipay.a_2;
import org.json.alipay.b_2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class JsonReader2
{
    public static List<Deserializer2> converters;
    
    static
    {
        // Order matters: SetConverter comes before CollectionConverter so set types get a HashSet,
        // and BeanConverter accepts anything, so it must stay last.
        converters = new ArrayList<Deserializer2>();
        converters.add(new PassThroughConverter());
        converters.add(new EnumConverter());
        converters.add(new DateConverter());
        converters.add(new MapConverter());
        converters.add(new SetConverter());
        converters.add(new CollectionConverter());
        converters.add(new ArrayConverter());
        converters.add(new BeanConverter());
    }
    
    @SuppressWarnings("unchecked")
    public static final <T> T convert(Object object, Type type)
    {
        Object t = null;
        for (Deserializer2 converter : converters)
        {
            if (converter.supports(TypeUtil.getRawClass(type)))
            {
                t = converter.deserialize(object, type);
                // A null result passes the value on to the next supporting converter; if none
                // produces one, convert returns null.
                if (t != null)
                {
                    break;
                }
            }
        }
        return (T) t;
    }
    
    /**
     * 将字符串或JSONObject转成对象
     */
    @SuppressWarnings("rawtypes")
    public static final Object parse(String string, Type type)
    {
        if (string == null || string.length() == 0)
        {
            return null;
        }
        
        // Length is checked before trimming, so whitespace-only input reaches convert as an empty
        // string.
        string = string.trim();
        
        Object object = null;
        
        if (string.startsWith("[") && string.endsWith("]"))
        {
            object = new a_2(string);
        }
        else if (string.startsWith("{") && string.endsWith("}"))
        {
            object = new b_2(string);
        }
        else
        {
            // Text without matching brackets or braces is converted as the string itself.
            return convert(string, type);
        }
        
        return convert(object, type);
    }
    
}
