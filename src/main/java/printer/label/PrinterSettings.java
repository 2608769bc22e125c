/*
 * Holds label-printing state for one Android Context: label template names, field names, records
 * stored as string maps, and the current label name. It also offers a static lookup from a code
 * page to a character-set name.
 */
package printer.label;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PrinterSettings {

    // 保存配置的文件
    public static final String PREFS_FILE = "MyPrefsFile";
    // 上下文
    public Context context = null;
    // 标签模板名字集合
    public List<String> labelNames = new ArrayList<String>();

    public List<String> fieldNames = new ArrayList<String>();
    /**
     * Each record is its own string-to-string map, and the list starts empty.
     */
    public ArrayList<HashMap<String, String>> records = new ArrayList<HashMap<String, String>>();

    public PrinterSettings(Context context) {
        this.context = context;
    }

    // 当前标签名
    public String currentLabel = "";

    /**
     * Builds a fresh map on every call and looks the name up exactly, so spelling and case must
     * match. An unknown name returns null, so callers must handle that before using the result as
     * a charset.
     */
    public static String getEncodingForCodePage(String codePage) {
        HashMap<String, String> encodingMap = new HashMap<>();
        encodingMap.put("Default", "");
        encodingMap.put("Chinese Simplified", "");
        encodingMap.put("", "iso8859-1");
        encodingMap.put("", "iso8859-1");
        encodingMap.put("", "iso8859-1");
        encodingMap.put("", "iso8859-1");
        encodingMap.put("", "iso8859-10");
        encodingMap.put("", "iso8859-16");
        encodingMap.put("", "iso8859-1");
        encodingMap.put("", "iso8859-1");
        encodingMap.put("", "iso8859-1");
        encodingMap.put("437", "iso8859-1");
        encodingMap.put("850", "iso8859-1");
        encodingMap.put("852", "iso8859-5");
        encodingMap.put("860", "iso8859-1");
        encodingMap.put("863", "iso8859-1");
        encodingMap.put("865", "iso8859-4");
        encodingMap.put("857", "iso8859-3");
        encodingMap.put("1250", "iso8859-2");
        encodingMap.put("1252", "iso8859-6");
        encodingMap.put("1253", "iso8859-7");
        encodingMap.put("1254", "iso8859-3");
        encodingMap.put("Iran", "iso8859-6");
        encodingMap.put("Iran II", "iso8859-6");
        return encodingMap.get(codePage);
    }

    /**
     * Leaves context null; only the Context constructor sets it.
     */
    public PrinterSettings() {
    }
}
