// Emotion SDK (outside code): greenDAO column converter that stores an emotion package's extra info as JSON text.
package converter;

import com.kwai.emotionsdk.bean.EmotionExtraInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

/** Stores an emotion package's extra info in one text column as JSON; null stays null. */
public class EmotionExtraInfoConverter implements PropertyConverter<EmotionExtraInfo, String> {

    private static final Gson GSON = new Gson();

    @Override
    public EmotionExtraInfo convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        return GSON.fromJson(databaseValue, new TypeToken<EmotionExtraInfo>() { }.getType());
    }

    @Override
    public String convertToDatabaseValue(EmotionExtraInfo entityProperty) {
        return entityProperty == null ? null : GSON.toJson(entityProperty);
    }
}
