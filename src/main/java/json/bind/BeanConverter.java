/*
 * Converts between plain objects and maps by reflecting over the declared fields of a class and
 * its superclasses. Deserializing fills a new instance from a b_2 object and converts each present
 * field through JsonReader2. Serializing collects non-static, non-null field values into a sorted
 * map, passing each one through JsonWriter2, so nested values recurse back into the converter
 * chains.
 */
package json.bind;

import org.json.alipay.b_2;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

public final class BeanConverter implements Deserializer2, Serializer
{
    @Override
    public boolean supports(Class<?> clazz)
    {
        // Accepts every class, which is why it sits last in both converter lists.
        return true;
    }
    
    @Override
    public Object deserialize(Object data, Type type)
    {
        // Only an exact b_2 instance is handled; anything else yields null.
        if (!data.getClass().equals(b_2.class))
        {
        	return null;
        }
        
        b_2 o = (b_2) data;
        
        // type must be a plain Class here; a parameterized type fails this cast.
        Class<?> clazz = (Class<?>) type;
        
        Object instance = null;
        
        try
        {
            // Needs an accessible no-argument constructor; any failure is rethrown unchanged
            // below.
            instance = clazz.newInstance();
            while (!clazz.equals(Object.class))
            {
                Field[] fields = clazz.getDeclaredFields();
                
                if (fields != null && fields.length > 0)
                {
                    for (Field field : fields)
                    {
                        String name = field.getName();
                        Type fieldType = field.getGenericType();
                        // A field whose name fails o.b keeps whatever value the constructor set.
                        if (o.b(name))
                        {
                            /** 将该对象的字段全部设置为可访问 */
                            field.setAccessible(true);
                            field.set(instance, JsonReader2.convert(o.a(name), fieldType));
                        }
                    }
                }
                // Walks up to, but not including, Object, so inherited fields are filled too.
                clazz = (Class<?>) clazz.getSuperclass();
            }
        }
        catch (Throwable e)
        {
            throw sneakyThrow(e);
        }
        return instance;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public Object serialize(Object data)
    {
        Object output = null;
        Map<String, Object> result = new TreeMap<String, Object>();
        try
        {
            Class<?> clazz = data.getClass();
            while (true)
            {
                Field[] fields = clazz.getDeclaredFields();
                if (clazz.equals(Object.class))
                {
                    break;
                }
                
                if (fields != null && fields.length > 0)
                {
                    for (Field field : fields)
                    {
                        Object value = null;
                        // Skips static fields and this$0, the compiler-generated reference that an
                        // inner class holds to its enclosing instance.
                        if (field != null && !Modifier.isStatic(field.getModifiers())
                            && !("this$0".equals(field.getName())))
                        {
                            boolean oldIsAccessible = field.isAccessible();
                            field.setAccessible(true);
                            value = field.get(data);
                            if (value != null)
                            {
                                field.setAccessible(oldIsAccessible);
                                value = JsonWriter2.serialize(value);
                            }
                            else
                            {
                                value = null;
                            }
                        }
                        
                        // Null fields are left out of the map entirely.
                        if (value != null)
                        {
                            // TreeMap keeps the keys sorted by name; a superclass field with the
                            // same name as a subclass field is visited later and overwrites it.
                            result.put(field.getName(), value);
                        }
                    }
                }
                
                clazz = (Class<?>) clazz.getSuperclass();
            }
            output = result;
        }
        catch (Throwable e)
        {
            throw sneakyThrow(e);
        }
        return output;
    }
    
    /** 原样抛出异常（包括受检异常），不做包装 */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // Throwing here means the method never returns, and checked exceptions pass through
        // without being declared.
        throw (T) thrown;
    }
    
}
