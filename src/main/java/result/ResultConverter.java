package result;

import com.velbeno.image.ImageInitParams;

/**
 * Normalises image URLs before they are requested: trims blanks and gives protocol-relative
 * URLs ("//host/path") the https scheme.
 */
public class ResultConverter implements ImageInitParams.UrlConverter {

    @Override
    public String convert(String url) {
        if (url == null) {
            return null;
        }
        String trimmed = url.trim();
        if (trimmed.startsWith("//")) {
            return "https:" + trimmed;
        }
        return trimmed;
    }
}
