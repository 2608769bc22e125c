// Stand-in for the payment SDK's bundled JSON array type: a JSON array whose nested values are b_2/a_2 again.
package org.json.alipay;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    private final List<Object> list = new ArrayList<>();

    /** Parses JSON array text; nested objects and arrays become b_2 and a_2. */
    public a_2(String source) {
        this(parse(source));
    }

    public a_2(List<Object> values) {
        if (values != null) {
            for (Object value : values) {
                list.add(b_2.wrap(value));
            }
        }
    }

    a_2(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            list.add(b_2.wrap(array.opt(i)));
        }
    }

    private static JSONArray parse(String source) {
        try {
            Object value = new JSONTokener(source).nextValue();
            if (!(value instanceof JSONArray)) {
                throw new IllegalArgumentException("A JSON array text must start with '['");
            }
            return (JSONArray) value;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /** The number of elements. */
    public int a() {
        return list.size();
    }

    /** The element at the index, or null when the index is out of range. */
    public Object a(int index) {
        return index < 0 || index >= list.size() ? null : list.get(index);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(b_2.valueToString(list.get(i)));
        }
        return sb.append(']').toString();
    }
}
