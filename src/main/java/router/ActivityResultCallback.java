package router;

import router2.ActivityResultCallback2;

/**
 * Receives the result of an activity started for a result, as routed pages hand it back.
 */
public interface ActivityResultCallback extends ActivityResultCallback2 {
}
