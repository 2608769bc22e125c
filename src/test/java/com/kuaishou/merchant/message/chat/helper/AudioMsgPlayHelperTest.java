/*
 * Exercises the shared voice player taken from ProviderRegistry, which runs on Robolectric's
 * ShadowMediaPlayer. That shadow plays only addresses registered with addMediaInfo. Each step
 * calls the player and then drain, which waits for the player thread's handler and then idles the
 * main looper. Callbacks are recorded in order, so the assertions check the exact sequence. A
 * second play of the same address stops it. A play of an unregistered address errors, and a later
 * play after registration starts normally.
 */
package com.kuaishou.merchant.message.chat.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.registry.ProviderRegistry;

import com.kuaishou.merchant.core.FreshApp;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Job 38: a voice message plays when tapped, and a second tap on the same message stops it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioMsgPlayHelperTest {

    @Test
    public void tapPlaysTheVoiceAndSecondTapStopsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        String voice = "https://example.com/im/voice/20.aac";
        // the host's media: a 3-second clip at that address
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // A thread-safe list, since callbacks may be added off the test thread while the test
        // reads the list.
        List<String> heard = new CopyOnWriteArrayList<>();
        AudioMsgPlayHelper.OnVoiceMsgPlayStateListener listener = new AudioMsgPlayHelper.OnVoiceMsgPlayStateListener() {
            @Override public void onPrepared() { heard.add("prepared"); }
            @Override public void onCompleted() { heard.add("completed"); }
            @Override public void onError() { heard.add("error"); }
            @Override public void onStopped() { heard.add("stopped"); }
        };

        // VoiceMsgPresenter plays through the shared helper (service 1280696336)
        AudioMsgPlayHelper player = (AudioMsgPlayHelper) ProviderRegistry.get(1280696336);
        player.initialize(app);
        // Draining after initialize lets any work it queued finish before play is called.
        drain(player);
        player.play(voice, listener);
        drain(player);
        // state and mediaPlayer are read straight from the helper's fields. statePlaying with a
        // single prepared callback shows that preparing led directly into playback.
        assertEquals(AudioMsgPlayHelper.statePlaying, player.state);
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(Arrays.asList("prepared"), heard);

        // Same address again while playing: the player stops instead of restarting. It reports
        // onStopped without a second prepared and falls back to statePrepared.
        player.play(voice, listener);
        drain(player);
        assertEquals(AudioMsgPlayHelper.statePrepared, player.state);
        assertEquals(Arrays.asList("prepared", "stopped"), heard);
    }

    @Test
    public void aVoiceThatFailedToStartPlaysOnTheNextTap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        String voice = "https://example.com/im/voice/21.aac";
        List<String> heard = new CopyOnWriteArrayList<>();
        AudioMsgPlayHelper.OnVoiceMsgPlayStateListener listener = new AudioMsgPlayHelper.OnVoiceMsgPlayStateListener() {
            @Override public void onPrepared() { heard.add("prepared"); }
            @Override public void onCompleted() { heard.add("completed"); }
            @Override public void onError() { heard.add("error"); }
            @Override public void onStopped() { heard.add("stopped"); }
        };
        AudioMsgPlayHelper player = (AudioMsgPlayHelper) ProviderRegistry.get(1280696336);
        player.initialize(app);
        drain(player);
        // the host has no clip at that address yet: the player can't open it
        player.play(voice, listener);
        drain(player);
        // Only error is heard, so a failed open does not also report prepared.
        assertEquals(Arrays.asList("error"), heard);

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The same listener and address now succeed. This shows the earlier failure did not leave
        // the player unable to play.
        player.play(voice, listener);
        drain(player);
        assertEquals(Arrays.asList("error", "prepared"), heard);
        assertEquals(AudioMsgPlayHelper.statePlaying, player.state);
        assertTrue(player.mediaPlayer.isPlaying());
    }

    /** Waits for the player thread's queued work, then runs what it handed to the main thread. */
    private static void drain(AudioMsgPlayHelper player) throws InterruptedException {
        // Two rounds: work run in the first round may post more work to the same handler. A
        // handler runs its messages in order, so the second marker runs only after that. The
        // 5-second await fails the test instead of hanging.
        for (int round = 0; round < 2; round++) {
            CountDownLatch done = new CountDownLatch(1);
            player.handler.post(done::countDown);
            assertTrue(done.await(5, TimeUnit.SECONDS));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
