/*
 * Collects key/value pairs in a hash map and serialises them into a flat JSON object string. Keys
 * and plain values are escaped by appendQuoted, booleans and null are written bare, and numbers go
 * through JSONObject.numberToString. Output follows hash-map order, not insertion order.
 */
package app.resource2;

import androidx.annotation.NonNull;

import com.google.common.collect.Maps;
import com.velbeno.utility.TextUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBuilder {
    public static final String QUOTE = "\"";
    public static final char COLON = ':';
    public static final char COMMA = ',';

    public static void appendQuoted(StringBuilder sb, @NonNull String val) {
        sb.append(QUOTE);
        int n = val.length();
        char c;
        for(int i = 0; i < n; i++) {
            c = val.charAt(i);
            switch (c) {
                case '\\':
                case '"':
                case '/':
                    sb.append('\\').append(c);
                    break;
                case '\b':
                    sb.append("\\b");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\f':
                    sb.append("\\f");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                default:
                    if (c < ' ') {
                        sb.append(String.format("\\u%04x", (int)c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        sb.append(QUOTE);
    }


    /**
     * A later put with the same key overwrites the earlier value.
     */
    public Map<String, Object> values= Maps.newHashMap();

    public static JsonBuilder create(){
        return new JsonBuilder();
    }

    /** Same as {@link #create()}. */
    public static JsonBuilder newInstance(){
        return create();
    }

    /** Same as {@link #putString}. */
    public JsonBuilder addString(@NonNull String key,String val){
        return putString(key,val);
    }

    /** Same as {@link #putBoolean}. */
    public JsonBuilder addBoolean(@NonNull String key,Boolean value){
        return putBoolean(key,value);
    }

    /** Puts a number as a number and anything else as its string form. */
    public JsonBuilder addValue(@NonNull String key,Object val){
        // For example, 3.5 stays numeric and a list is stored as its toString text.
        return val instanceof Number ? putNumber(key,(Number) val) : putString(key,val == null ? null : val.toString());
    }

    /**
     * A null Boolean is stored as-is and written as bare null.
     */
    public JsonBuilder putBoolean(@NonNull String key,Boolean value){
        values.put(key,value);
        return this;
    }

    public JsonBuilder putNumber(@NonNull String key, Number val){
        values.put(key,val);
        return this;
    }

    public JsonBuilder putString(@NonNull String key,String val){
        values.put(key,TextUtils.emptyIfNull(val));
        return this;
    }

    public String build(){
        // An empty builder yields "" rather than "{}".
        if(values.size() == 0){
            return "";
        }
        String numberString;
        StringBuilder sb=new StringBuilder("{");
        for (Map.Entry<String,Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            appendQuoted(sb, entry.getKey());
            sb.append(COLON);
            // StringBuilder.append(Object) writes these as null, true or false.
            if (value == null || value instanceof Boolean){
                sb.append(value).append(COMMA);
            } else if (value instanceof Number) {
                // Among other numbers, org.json rejects NaN and infinities, so Double.NaN ends up
                // written as the quoted string "NaN".
                try {
                    // If numberToString rejects the value, its toString form is written as a
                    // JSON string instead.
                    numberString = JSONObject.numberToString((Number) value);
                } catch (JSONException e) {
                    e.printStackTrace();
                    numberString = JSONObject.quote(value.toString());
                }
                sb.append(numberString).append(COMMA);
            } else {
                appendQuoted(sb,value.toString());
                sb.append(COMMA);
            }
        }
        // Every entry ends with a comma, so this removes the trailing one; values is non-empty
        // here, so at least one comma exists.
        sb.deleteCharAt(sb.length()-1);
        return sb.append("}").toString();
    }

    @NonNull
    @Override
    public String toString() {
        // Rebuilds the string on every call.
        return build();
    }

}
