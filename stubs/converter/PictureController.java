// Emotion SDK (outside code): greenDAO column converter that stores an emotion package's author as JSON text.
package converter;

import com.kwai.emotionsdk.bean.EmotionAuthor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

/** Stores an emotion package's author in one text column as JSON; null stays null. */
public class PictureController implements PropertyConverter<EmotionAuthor, String> {

    private static final Gson GSON = new Gson();

    @Override
    public EmotionAuthor convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        return GSON.fromJson(databaseValue, new TypeToken<EmotionAuthor>() { }.getType());
    }

    @Override
    public String convertToDatabaseValue(EmotionAuthor entityProperty) {
        return entityProperty == null ? null : GSON.toJson(entityProperty);
    }
}
