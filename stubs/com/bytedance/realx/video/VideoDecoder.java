// RealX RTC SDK (outside code): a video decoder of the RTC engine, which the engine's native side drives through its handle. The app's code only passes it on.
package com.bytedance.realx.video;

public interface VideoDecoder {
}
