/*
 * Holds a name, value and type triple describing a request.
 */
package app.net.model;

public class RequestMeta {
    public String type;
    public String value;
    public String name;

    public RequestMeta() {
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    /**
     * Arguments come in the order name, value, type, which differs from the field order.
     */
    public RequestMeta(String name, String value, String type) {
        this.name = name;
        this.value = value;
        this.type = type;
    }
}
