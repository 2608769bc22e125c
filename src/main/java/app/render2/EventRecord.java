/*
 * Plain mutable holder for one event: a numeric type, a name, a source and a parameter map.
 */
package app.render2;

import java.util.Map;

public class EventRecord {
    public int eventType;
    public Map<String, Object> params;
    public String eventName;
    public String source;
}
