/*
 * Builds an indented text dump of a message object. toDebugString writes a header and calls
 * appendFields, which finds getters, setters and has-methods by reflection and passes each field
 * that is set to appendField. appendField formats one value and calls back into appendFields for
 * nested messages, raising the indent by two for each level. appendIndent supplies the leading
 * spaces from the shared INDENT_BUFFER.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.a0_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.v_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbtb;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbtc;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class DebugStringBuilder {
    /**
     * Eighty spaces that appendIndent copies from in slices.
     */
    public static final char[] INDENT_BUFFER;

    static {
        char[] buffer = new char[80];
        INDENT_BUFFER = buffer;
        Arrays.fill(buffer, ' ');
    }

    /**
     * Writes "# " and the tag first, then the fields at indent 0; each field line starts with its
     * own newline, so the header stays on the first line.
     */
    public static String toDebugString(v_2 message, String tag) {
        StringBuilder builder = new StringBuilder();
        builder.append("# ").append(tag);
        appendFields(message, builder, 0);
        return builder.toString();
    }

    /**
     * Formats one value: lists and maps are unrolled into repeated entries under the same name,
     * and any other value goes on its own indented line.
     */
    public static void appendField(StringBuilder builder, int indent, String fieldName, Object value) {
        // Each element is printed under the same name and indent, so nested lists are flattened
        // the same way.
        if (value instanceof List) {
            Iterator it = ((List) value).iterator();
            while (it.hasNext()) {
                appendField(builder, indent, fieldName, it.next());
            }
        } else if (!(value instanceof Map)) {
            builder.append('\n');
            appendIndent(indent, builder);
            // An empty name, as passed for MutableFieldHolder values, prints nothing before the
            // value.
            if (!fieldName.isEmpty()) {
                // Camel case becomes snake case: every uppercase letter after the first gets an
                // underscore before it and all letters are lowercased, so "ItemCount" becomes
                // "item_count" and "URL" becomes "u_r_l".
                StringBuilder tmp = new StringBuilder();
                tmp.append(Character.toLowerCase(fieldName.charAt(0)));
                for (int i = 1; i < fieldName.length(); i++) {
                    char c = fieldName.charAt(i);
                    if (Character.isUpperCase(c)) {
                        tmp.append("_");
                    }
                    tmp.append(Character.toLowerCase(c));
                }
                fieldName = tmp.toString();
            }
            builder.append(fieldName);
            // Strings are encoded as UTF-8 and escaped by TextEscaper before being quoted.
            if (value instanceof String) {
                builder.append(": \"");
                builder.append(TextEscaper.escapeBytes(new zbtb(((String) value).getBytes(ProtoUtil.UTF_8))));
                builder.append('\"');
            } else if (value instanceof zbtc) {
                builder.append(": \"");
                builder.append(TextEscaper.escapeBytes((zbtc) value));
                builder.append('\"');
            } else if (value instanceof com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2) {
                builder.append(" {");
                appendFields((com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2) value, builder, indent + 2);
                builder.append("\n");
                appendIndent(indent, builder);
                builder.append("}");
            } else if (value instanceof Map.Entry) {
                int childIndent = indent + 2;
                builder.append(" {");
                Map.Entry entry = (Map.Entry) value;
                appendField(builder, childIndent, "key", entry.getKey());
                appendField(builder, childIndent, "value", entry.getValue());
                builder.append("\n");
                appendIndent(indent, builder);
                builder.append("}");
            } else {
                builder.append(": ").append(value);
            }
        } else {
            // Each entry is passed back as a Map.Entry, so the entry branch prints it under the
            // map's name.
            Iterator it = ((Map) value).entrySet().iterator();
            while (it.hasNext()) {
                appendField(builder, indent, fieldName, (Map.Entry) it.next());
            }
        }
    }

    /**
     * Appends indent spaces in slices of at most 80, e.g. 170 appends 80, 80 and then 10; zero or
     * a negative indent appends nothing.
     */
    public static void appendIndent(int indent, StringBuilder builder) {
        while (indent > 0) {
            int count = 80;
            if (indent <= 80) {
                count = indent;
            }
            builder.append(INDENT_BUFFER, 0, count);
            indent -= count;
        }
    }

    /**
     * One loop runs in two phases: the index first walks the declared methods, and once it reaches
     * the end the collected getters are printed and the method returns.
     */
    public static void appendFields(v_2 message, StringBuilder builder, int indent) {
        Set<String> setters = new HashSet();
        Map<String, Method> hasMethods = new HashMap();
        Map<String, Method> getters = new TreeMap();
        Method[] declaredMethods = message.getClass().getDeclaredMethods();
        int length = declaredMethods.length;
        int i = 0;
        while (true) {
            String name = null;
            if (i < length) {
                Method m = declaredMethods[i];
                // Static methods and names shorter than three characters are ignored; setters are
                // recorded by name only, while has- and get-methods must be public and take no
                // arguments.
                if (!(Modifier.isStatic(m.getModifiers()) || m.getName().length() < 3)) {
                    if (m.getName().startsWith("set")) {
                        setters.add(m.getName());
                    } else if (Modifier.isPublic(m.getModifiers()) && m.getParameterTypes().length == 0) {
                        if (m.getName().startsWith("has")) {
                            hasMethods.put(m.getName(), m);
                        } else if (m.getName().startsWith("get")) {
                            // The TreeMap keeps getters sorted by name, which fixes the order in
                            // which fields are printed.
                            getters.put(m.getName(), m);
                        }
                    }
                }
                i++;
            } else {
                for (Map.Entry<String, Method> entry : getters.entrySet()) {
                    name = entry.getKey().substring(3);
                    Method getter;
                    // A getter returning List whose name ends in List prints each element under
                    // the name without that suffix, e.g. getItemsList prints as items; names
                    // ending in OrBuilderList or equal to "List" go on to the setter check.
                    if (name.endsWith("List") && !name.endsWith("OrBuilderList") && !name.equals("List")) {
                        getter = entry.getValue();
                        if (getter != null && getter.getReturnType().equals(List.class)) {
                            appendField(builder, indent, name.substring(0, name.length() - 4), com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.y(getter, message));
                            continue;
                        }
                    } else if (!(!name.endsWith("Map") || name.equals("Map"))) {
                        getter = entry.getValue();
                        if (getter != null && getter.getReturnType().equals(Map.class) && !getter.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(getter.getModifiers())) {
                            appendField(builder, indent, name.substring(0, name.length() - 3), com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.y(getter, message));
                            continue;
                        }
                    }
                    // Other getters print only when a matching setter exists, and a getter ending
                    // in Bytes is skipped when the plain getter of the same name also exists, so
                    // one field is not printed twice.
                    if (setters.contains("set" + name)) {
                        if (!(name.endsWith("Bytes") && getters.containsKey("get" + name.substring(0, name.length() - 5)))) {
                            Method getter2 = entry.getValue();
                            Method hasMethod = hasMethods.get("has" + name);
                            if (getter2 != null) {
                                Object value = com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.y(getter2, message);
                                // Without a has-method, fields holding their default value are skipped.
                                if (hasMethod == null) {
                                    boolean equals;
                                    // A default here is false, integer 0, a float or double whose
                                    // raw bits are zero (so -0.0 still prints), the empty string,
                                    // zbtc.zbb, a v_2 that is the same object as its b() result,
                                    // or an enum with ordinal 0.
                                    if (value instanceof Boolean) {
                                        if (!((Boolean) value).booleanValue()) {
                                            continue;
                                        }
                                    } else if (value instanceof Integer) {
                                        if (((Integer) value).intValue() == 0) {
                                            continue;
                                        }
                                    } else if (value instanceof Float) {
                                        if (Float.floatToRawIntBits(((Float) value).floatValue()) == 0) {
                                            continue;
                                        }
                                    } else if (value instanceof Double) {
                                        if (Double.doubleToRawLongBits(((Double) value).doubleValue()) == 0) {
                                            continue;
                                        }
                                    } else if (value instanceof String) {
                                        equals = value.equals("");
                                        if (equals) {
                                            continue;
                                        }
                                    } else if (value instanceof zbtc) {
                                        equals = value.equals(zbtc.zbb);
                                        if (equals) {
                                            continue;
                                        }
                                    } else if (value instanceof v_2) {
                                        if (value == ((v_2) value).b()) {
                                            continue;
                                        }
                                    } else if (value instanceof Enum) {
                                        if (((Enum) value).ordinal() == 0) {
                                            continue;
                                        }
                                    }
                                } else if (!((Boolean) com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.y(hasMethod, message)).booleanValue()) {
                                    continue;
                                }
                                appendField(builder, indent, name, value);
                            }
                        }
                    }
                }
                // Values held by a MutableFieldHolder print after the regular fields, each with an
                // empty name.
                if (message instanceof MutableFieldHolder) {
                    Iterator it = ((MutableFieldHolder) message).values.h().entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<ExtensionDescriptor, Object> entry2 = (Map.Entry) it.next();
                        appendField(builder, indent, "", entry2.getValue());
                    }
                }
                // Last, a non-null zbc field is given the builder and the current indent to append
                // its own output.
                a0_2 unknownFields = ((com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2) message).zbc;
                if (unknownFields != null) {
                    unknownFields.i(builder, indent);
                    return;
                }
                return;
            }
        }
    }
}
