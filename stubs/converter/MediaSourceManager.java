// Emotion SDK (outside code): greenDAO column converter that stores a list of CDN urls as JSON text.
package converter;

import com.velbeno.gifshow.model.CDNUrl;

import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

/** Stores a list of CDN urls in one text column as JSON; null stays null. */
public class MediaSourceManager implements PropertyConverter<List<CDNUrl>, String> {

    private static final Gson GSON = new Gson();

    @Override
    public List<CDNUrl> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        return GSON.fromJson(databaseValue, new TypeToken<List<CDNUrl>>() { }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<CDNUrl> entityProperty) {
        return entityProperty == null ? null : GSON.toJson(entityProperty);
    }
}
