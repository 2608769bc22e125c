/*
 * Keeps one CsGuideCountBean in a named SharedPreferences file as a serialized string, under a key
 * made of the "user" key prefix plus a fixed suffix. saveCsGuideCountBean serializes and writes it
 * with apply, and getCsGuideCountBean reads the string and deserializes it into the given Type.
 * Both methods build the key the same way, so a change to one must be mirrored in the other.
 */
package app.guide;

import android.content.SharedPreferences;

import com.kuaishou.biz_home.homepage.model.bean.CsGuideCountBean;
import com.smile.gifshow.annotation.utils.KwaiAptGenerated;

import java.lang.reflect.Type;

@KwaiAptGenerated("com.smile.gifshow.annotation.preference.processing.PreferenceProcessorV2")
public final class CsGuideConfigHelper {
  public static final SharedPreferences prefs = preference.PreferenceFactory.getPreferences("CsGuideConfigHelper");

  public static CsGuideCountBean getCsGuideCountBean(final Type type_) {
    String key = preference.PreferenceFactory.getKeyPrefix("user") + "cs_guide_count_bean";
    // When nothing is stored, the default string "null" is returned and is still passed on to
    // deserialize.
    String o = prefs.getString(key, "null");
    if(o != null && o != "") {
      CsGuideCountBean result = (CsGuideCountBean) preference.PreferenceFactory.deserialize(o, type_);
      return result;
    }
    return null;
  }

  public static void saveCsGuideCountBean(final CsGuideCountBean csGuideCountBean_) {
    SharedPreferences.Editor editor = prefs.edit();
    String key = preference.PreferenceFactory.getKeyPrefix("user") + "cs_guide_count_bean";
    editor.putString(key, preference.PreferenceFactory.serialize(csGuideCountBean_)).apply();
  }
}
