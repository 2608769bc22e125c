/*
 * Reads a date from a number or numeric text, truncated to whole milliseconds, and writes one back
 * as getTime(). The target class decides whether a plain Date or a subclass built through its
 * (long) constructor comes back.
 */
package json.bind;

import json.reflect.TypeUtil;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Dates as their time in milliseconds: a number (or numeric text) reads back as a date of the
 * target class.
 */
public final class DateConverter implements Deserializer2, Serializer
{
    @Override
    public boolean supports(Class<?> clazz)
    {
        return Date.class.isAssignableFrom(clazz);
    }

    @Override
    public Object deserialize(Object data, Type type)
    {
        long time;
        if (data instanceof Number)
        {
            // Fractions are dropped, so 1500.7 gives 1500.
            time = ((Number) data).longValue();
        }
        else if (data instanceof String)
        {
            try
            {
                // " 1500 " gives 1500, but "1500.0" or any other non-integer text throws and
                // returns null.
                time = Long.parseLong(((String) data).trim());
            }
            catch (NumberFormatException e)
            {
                return null;
            }
        }
        else
        {
            return null;
        }
        Class<?> clazz = TypeUtil.getRawClass(type);
        // A target of Date itself, or of a non-Date class such as Object, gets a plain Date.
        if (clazz == Date.class || !Date.class.isAssignableFrom(clazz))
        {
            return new Date(time);
        }
        try
        {
            return clazz.getConstructor(long.class).newInstance(time);
        }
        catch (Exception e)
        {
            // A subclass with no public (long) constructor falls back to a plain Date, which is
            // not an instance of that target.
            return new Date(time);
        }
    }

    @Override
    public Object serialize(Object data)
    {
        return ((Date) data).getTime();
    }
}
