// Stand-in for the hot-patch manager's event record: the name of a patch step and the values it reports.
package com.kwai.robust2.patchmanager.event;

import java.util.LinkedHashMap;
import java.util.Map;

public class Event {
    private final String name;
    private final Map<String, Object> values = new LinkedHashMap<>();

    public Event(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Event put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    /** The values of this event, as they are reported. */
    public Map<String, Object> toReportValue() {
        return new LinkedHashMap<>(values);
    }

    @Override
    public String toString() {
        return name + values;
    }
}
