/*
 * Static helpers that each take a LivePlayerController plus one setting, such as mute state, debug
 * view, time offset, signal, speaker listener, room id, QoS extra or data source. Each method
 * returns at once without reading its arguments or touching the controller, so callers see no
 * change in player state.
 */
package app.liveplayer;

import com.kwai.player.debuginfo.IDebugView;
import com.kwai.video.waynelive.LivePlayerController;
import com.kwai.video.waynelive.LiveSignalKeyList;
import com.kwai.video.waynelive.datasource.ILiveDatasource;
import com.kwai.video.waynelive.datasource.LiveDataSource;
import com.kwai.video.waynelive.listeners.OnLiveRtcSpeakerChangedListener;
import com.kwai.video.waynelive.listeners.QosExtraInterface;

public final class LivePlayerControllerKt {
  public static void resetController(LivePlayerController controller) {
  }

  public static void setMuted(LivePlayerController controller, boolean mute) {
  }

  public static void setDebugView(LivePlayerController controller, IDebugView info) {
  }

  public static void setTimeOffset(LivePlayerController controller, long offset) {
  }

  public static void sendSignal(LivePlayerController controller, LiveSignalKeyList key, String value) {
  }

  public static void setSpeakerChangedListener(LivePlayerController controller, OnLiveRtcSpeakerChangedListener l) {
  }

  public static void setRoomId(LivePlayerController controller, String roomId) {
  }

  public static void setQosExtra(LivePlayerController controller, QosExtraInterface qosExtra) {
  }

  public static void setDatasource(LivePlayerController controller, ILiveDatasource dataSource) {
  }

  /**
   * Like the other helpers, this takes both a LiveDataSource and a URL but reads neither.
   */
  public static void setDataSourceWithUrl(LivePlayerController controller, LiveDataSource dataSource, String url) {
  }
}
