/*
 * Deserializes an a_2 array into a HashSet by converting each element through JsonReader2; it has
 * no serializer side, so sets are written by CollectionConverter.
 */
package json.bind;

import org.json.alipay.a_2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class SetConverter implements Deserializer2
{
    
    @Override
    public boolean supports(Class<?> clazz)
    {
        return Set.class.isAssignableFrom(clazz);
    }
    
    @Override
    public Object deserialize(Object o, Type type)
    {
        if (!o.getClass().equals(a_2.class))
        {
        	return null;
        }
        
        a_2 data = (a_2) o;
        
        // A HashSet is used whatever Set type was declared, and elements that convert to equal
        // values collapse into one.
        Collection<Object> collection = new HashSet<Object>();
        Type itemType;
        if (type instanceof ParameterizedType)
        {
            itemType = ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        else
        {
            // A raw Set converts its elements with Object as the target type.
            itemType = Object.class;
        }
        
        for (int i = 0; i < data.a(); i++)
        {
            collection.add(JsonReader2.convert(data.a(i), itemType));
        }
        
        return collection;
    }
    
}
