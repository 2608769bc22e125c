package component;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A home-page component's jump target: the schema (deep link) it opens. */
public class ComponentInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("schema")
    public String schema;

    public String getSchema() {
        return schema;
    }
}
