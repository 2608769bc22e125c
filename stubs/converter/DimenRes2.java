// Emotion SDK (outside code): greenDAO column converter that stores the emotions of a package as JSON text.
package converter;

import com.kwai.emotionsdk.bean.EmotionInfo;

import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

/** Stores the emotions of a package in one text column as JSON; null stays null. */
public class DimenRes2 implements PropertyConverter<List<EmotionInfo>, String> {

    private static final Gson GSON = new Gson();

    @Override
    public List<EmotionInfo> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        return GSON.fromJson(databaseValue, new TypeToken<List<EmotionInfo>>() { }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<EmotionInfo> entityProperty) {
        return entityProperty == null ? null : GSON.toJson(entityProperty);
    }
}
