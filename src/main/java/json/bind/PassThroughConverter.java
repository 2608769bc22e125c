/*
 * Returns simple-type values unchanged in both directions; it is first in both converter lists, so
 * those values skip the later converters unless they are null.
 */
package json.bind;

import json.reflect.TypeUtil;

import java.lang.reflect.Type;

public final class PassThroughConverter implements Deserializer2, Serializer
{
    @Override
    public boolean supports(Class<?> clazz)
    {
        return TypeUtil.isSimpleType(clazz);
    }
    
    @Override
    public Object deserialize(Object data, Type type)
    {
        return data;
    }
    
    @Override
    public Object serialize(Object data)
    {
        return data;
    }
}
