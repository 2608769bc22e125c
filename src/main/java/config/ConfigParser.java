package config;

import java.lang.reflect.Type;

/** A switch value as it arrived; parse turns it into the type the reader wants. */
public interface ConfigParser {
    /** The value as typeOfT, or defaultValue when it is missing or of another shape. */
    <T> T parse(Type typeOfT, T defaultValue);
}
