/*
 * Holds mutable lists of names, items and string-map records, a last value and an optional Android
 * Context, plus a shared preferences file name constant.
 */
package app.printer;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PrinterPrefs {
    public List<String> names = new ArrayList<String>();
    public List<String> items = new ArrayList<String>();
    public ArrayList<HashMap<String, String>> records = new ArrayList<HashMap<String, String>>();
    public String lastValue = "";
    public Context context = null;
    public static final String PREFS_NAME = "MyPrefsFile";


    public PrinterPrefs() {

    }

    public PrinterPrefs(Context c) {

        context = c;
    }
}
