package common;

/**
 * Intent extra readers under the name the image-select bridge uses; the same readers as
 * {@link IntentUtils2} (an extra that cannot be read gives null instead of an exception).
 */
public final class LogInitTask extends IntentUtils2 {
    private LogInitTask() {}
}
