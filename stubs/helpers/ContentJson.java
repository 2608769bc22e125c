// Face-verify SDK (outside code): JSON text of the SDK's config objects, for its logs.
package helpers;

import com.alibaba.fastjson.JSON;

public final class ContentJson {
    private ContentJson() {
    }

    public static String toJsonString(Object value) {
        return value == null ? "null" : JSON.toJSONString(value);
    }
}
