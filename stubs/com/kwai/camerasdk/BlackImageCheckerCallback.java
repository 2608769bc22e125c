// Stand-in for the camera engine's native callback of the black-image checker; the engine calls it from native code.
package com.kwai.camerasdk;

public interface BlackImageCheckerCallback {
}
