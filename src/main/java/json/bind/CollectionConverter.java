/*
 * Converts between collections and a_2 arrays. newCollection picks a concrete collection for a
 * declared type, and deserialize fills it by converting each element through JsonReader2 with the
 * declared element type. serialize turns any Iterable into an ArrayList of values produced by
 * JsonWriter2.
 */
package json.bind;

import json.reflect.TypeUtil;

import org.json.alipay.a_2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeSet;

public final class CollectionConverter implements Deserializer2,Serializer
{
    /**
     * 根据接口，创建一个实际的集合对象
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Collection<Object> newCollection(Class<?> clazz,
        Type type)
    {
        Collection<Object> collection;
        // Checks run in order and the first match wins: Collection or Set gets a HashSet, List an
        // ArrayList, SortedSet a TreeSet, and an unmatched concrete class is built with its
        // no-argument constructor.
        if (clazz == AbstractCollection.class)
        {
            collection = new ArrayList<Object>();
        }
        else if (clazz.isAssignableFrom(HashSet.class))
        {
            collection = new HashSet<Object>();
        }
        else if (clazz.isAssignableFrom(LinkedHashSet.class))
        {
            collection = new LinkedHashSet<Object>();
        }
        else if (clazz.isAssignableFrom(TreeSet.class))
        {
            collection = new TreeSet<Object>();
        }
        else if (clazz.isAssignableFrom(ArrayList.class))
        {
            collection = new ArrayList<Object>();
        }
        else if (clazz.isAssignableFrom(EnumSet.class))
        {
            Class<?> itemType;
            // Without a type argument the element class falls back to Object.
            if (type instanceof ParameterizedType)
            {
                itemType = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
            }
            else
            {
                itemType = Object.class;
            }
            
            collection = EnumSet.noneOf((Class) itemType);
        }
        else
        {
            try
            {
                collection = (Collection<Object>) clazz.newInstance();
            }
            catch (Exception e)
            {
            	// Any construction failure becomes an IllegalArgumentException naming the class.
            	throw new IllegalArgumentException("create instane error, class "
                    + clazz.getName());
            }
        }
        return collection;
    }

    @Override
    public boolean supports(Class<?> clazz)
    {
        return Collection.class.isAssignableFrom(clazz);
    }

    @Override
    public Object deserialize(Object value, Type type)
    {
        // Only an exact a_2 instance is handled; anything else returns null.
        if (!value.getClass().equals(a_2.class))
        {
            return null;
        }
        
        Class<?> clazz = TypeUtil.getRawClass(type);
        a_2 array = (a_2)value;
        
        Collection<Object> collection = newCollection(clazz, type);
        Type itemType;
        if (type instanceof ParameterizedType)
        {
            itemType = ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        else
        {
            // A raw declared type, such as plain List, is rejected because each element conversion
            // needs the element type.
            throw new IllegalArgumentException("Does not support the implement for generics.");
        }
        
        // i runs from 0 up to array.a(), and each array.a(i) is converted to the element type and
        // added in that order.
        for (int i = 0; i < array.a(); i++)
        {
            collection.add(JsonReader2.convert(array.a(i), itemType));
        }
        
        return collection;
    }

    @Override
    public Object serialize(Object value)
    {
        // Accepts any Iterable; elements are serialized in iteration order, and a null element
        // stays null in the list.
        Iterable<?> collection = (Iterable<?>) value;
        List<Object> objects = new ArrayList<Object>();
        for (Object o : collection)
        {
            objects.add(JsonWriter2.serialize(o));
        }
        return objects;
    }
    
}
