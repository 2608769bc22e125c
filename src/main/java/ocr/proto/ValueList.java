/*
 * A raw List that can also report a value type through getValueType.
 */
package ocr.proto;

import java.util.List;

public interface ValueList extends List
{
    Object getValueType();
}
