/*
 * Parses the semicolon-separated name field of a JSON object into SchemeAction objects. Each
 * object holds its entry text, the value a_2.a returns for that text, and the quoted arguments
 * found inside its parentheses. applyTid then stores a key and value when an entry carries exactly
 * three arguments starting with tid.
 */
package pay.scheme;

import android.text.TextUtils;

import pay.env.SdkEnv;
import pay.tid.TidStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SchemeAction {

    public com.alipay.sdk.m.r.a_2 action;
    public String      name;
    public String[]    parts;

    public SchemeAction(String name){
        this.name = name;
    }

    public SchemeAction(String name, com.alipay.sdk.m.r.a_2 action)
    {
        this.name = name;
        this.action = action;
    }

    public static List<SchemeAction> parseList(JSONObject json)
    {
        List<SchemeAction> actions = new ArrayList<SchemeAction>();
        if (json == null) {
            return actions;
        }

        // A missing or empty name yields an empty list, because splitEntries returns null for it.
        String name = json.optString("name","");
        String[] actionNames = splitEntries(name);
        if (actionNames == null) {
            return actions;
        }
        for (int i = 0; i < actionNames.length; i++) {
            com.alipay.sdk.m.r.a_2 action = com.alipay.sdk.m.r.a_2.a(actionNames[i]);
            // Entries that map to a_2.None are dropped; repeated entries are kept as separate
            // actions.
            if (action != com.alipay.sdk.m.r.a_2.None) {
                SchemeAction sa = new SchemeAction(actionNames[i],action);
                sa.parts = parseArgs(actionNames[i]);
                actions.add(sa);
            }
        }

        return actions;
    }

    public com.alipay.sdk.m.r.a_2 getAction(){
        return this.action;
    }

    public String[] getParts(){
        return parts;
    }

    /**
     * Saves nothing unless parts is exactly tid plus two non-empty values. For example, parts tid,
     * k, v calls save(k, v).
     */
    public static void applyTid(SchemeAction action) {

        String []parts = action.getParts();
        if (parts == null || parts.length != 3) {
            return;
        }

        if (TextUtils.equals("tid", parts[0])) {
            TidStore tid = TidStore.getInstance(SdkEnv.getInstance().getContext());
            if (!TextUtils.isEmpty(parts[1]) && !TextUtils.isEmpty(parts[2])) {
                tid.save(parts[1], parts[2]);
            }
        }
    }

    public static String[] splitEntries(String data) {
        return !TextUtils.isEmpty(data) ? data.split(";") : null;
    }

    public static String[] parseArgs(String actionStr) {
        List<String> parts = new ArrayList<String>();
        int start = actionStr.indexOf('(');
        int end = actionStr.lastIndexOf(')');
        if (start != -1 && end != -1 && end > start) {
            // Splits on a single-quoted comma, so x('tid', 'k','v') yields 'tid, k and v', and
            // then tid, k, v once quotes are removed. The -1 limit keeps trailing empty parts.
            // Double-quoted arguments are not split, only stripped.
            String[] vals = actionStr.substring(start + 1, end).split("' *, *'", -1);
            for (String val : vals) {
                String part = val.trim().replaceAll("'", "").replaceAll("\"", "");
                parts.add(part);
            }

            return parts.toArray(new String[0]);
        }

        return null;
    }
}
