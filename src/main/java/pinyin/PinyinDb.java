/*
 * Maps a single character to its raw pinyin string using a properties table read from a bundled
 * asset. The table is loaded on the first lookup and kept in pinyinTable for later calls.
 * getInstance returns one shared instance, created when InstanceHolder is first used.
 */
package pinyin;

import android.content.Context;
import android.content.res.AssetManager;

import com.kwai.plugin.dva.split.SplitAssetHelper;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PinyinDb {

    public PinyinDb() {
    }

    public static PinyinDb getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static class InstanceHolder {
        public static final PinyinDb INSTANCE = new PinyinDb();
    }

    public Properties pinyinTable = null;

    /**
     * Builds the key from the character's code in uppercase hex, e.g. 'a' (0x61) gives "61", and
     * returns null when the key is missing or maps to the "(none0)" marker.
     */
    public final String getPinyin(final Context context, final char codePoint) {
        final String codePointStr = Integer.toHexString(codePoint).toUpperCase();
        final Properties pinyinProperties = getDictionary(context);

        final String pinyins = pinyinProperties.getProperty(codePointStr);

        return !isValidPinyin(pinyins) ? null : pinyins;
    }

    /**
     * Returns a one-element array whose element is null when getPinyin finds nothing.
     */
    public String[] getPinyinArray(final Context context, final char codePoint) {
        final String pinyins = getPinyin(context, codePoint);

        return new String[]{pinyins};
    }

    public final boolean isValidPinyin(final String pinyin) {
        return pinyin != null && !pinyin.equals("(none0)");
    }

    public final Properties getDictionary(final Context context) {
        if (pinyinTable == null) {
            loadDictionary(context);
        }

        return pinyinTable;
    }

    /**
     * Loads the code point to pinyin table from the bundled asset file.
     *
     * @param context the Context
     */
    public final void loadDictionary(final Context context) {
        try {
            AssetManager am = context.getAssets();
            // The table is created before the asset is opened, so after an I/O failure it stays
            // non-null and empty: getDictionary does not load again, and lookups return null.
            pinyinTable = new Properties();
            try (InputStream is = SplitAssetHelper.open(am, "pinyindb/unicode_to_hanyu_pinyin.txt")) {
                pinyinTable.load(is);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
