/*
 * Declares a sink that receives a log tag together with a map-shaped message.
 */
package lottie.react;

import java.util.Map;

public interface LogCallback {
    void log(String tag, Map message);
}
