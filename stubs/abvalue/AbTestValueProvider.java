// Stand-in for the A/B experiment SDK's value source: answers a key with a typed value.
package abvalue;

import java.lang.reflect.Type;

public interface AbTestValueProvider {
    <T> AbTestValue<T> getValue(String key, Type type, T defaultValue);
}
