/*
 * Declares the channel control calls: start, join, pause, reset and stop, audio timestamp updates,
 * channel events, and a query for the current channel id.
 */
package rtc.engine;

public interface RtcChannel {
    void pause();

    void startChannel();

    void joinChannelId(String channelId);

    void reset();

    void updateAudioPts(long pts);

    String getCurrentChannelId();

    void notifyChannelEvent(String eventCategory, String eventAction, int eventValue);

    void stopChannel();
}
