/*
 * Shows push-stream parameters that arrive as JSON through setExtraInfo and lets the user copy the
 * raw JSON to the clipboard. setExtraInfo stores the raw string in infoStr and parses it with
 * Gson. It then builds the text from an optional liveStreamId plus a data list that fetchDataValue
 * sorts by position and formats one line per entry. The copy button, wired in initComponent, reads
 * infoStr, so it copies the last non-empty event even if that event failed to parse.
 */
package com.kwai.video.kwaiplayer_debug_tools.view_model.live;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.kwaiplayer_debug_tools.R;
import com.kwai.video.kwaiplayer_debug_tools.view_model.PlayerViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;

public class PlayerLiveSubPushStreamInfoViewModel extends PlayerViewModel {
  public TextView mTvLivePushInfo;
  public TextView mBtnPushInfoCopy;
  public String infoStr;

  public PlayerLiveSubPushStreamInfoViewModel(Context context, View view) {
    super(context, view.findViewById(R.id.kwai_player_debug_info_push_stream));
    initComponent(view);
  }

  public final void initComponent(View view) {
    if (PatchProxy.applyVoidOneRefs(view, this, PlayerLiveSubPushStreamInfoViewModel.class, "1")) {
      return;
    }
    mTvLivePushInfo = (TextView) view.findViewById(R.id.tv_val_live_push_stream_info);
    mBtnPushInfoCopy = (TextView) view.findViewById(R.id.btn_live_copy_push_info);
    mBtnPushInfoCopy.setOnClickListener(view1 -> copyPushInfoToPasteBoard());
  }

  @Override
  public void setExtraInfo(String event, String value) {
    if (PatchProxy.applyVoidTwoRefs(event, value, this, PlayerLiveSubPushStreamInfoViewModel.class, "2")) {
      return;
    }
    if (TextUtils.isEmpty(event)) {
      return;
    }
    // Stored before parsing, so a malformed payload can still be copied while the text view keeps
    // its previous content.
    infoStr = event;

    try {
      Gson gson = new Gson();
      // Any parse or cast failure in this block, including bad position values during sorting, is
      // caught below and leaves the text unchanged.
      Map<String, Object> map = gson.fromJson(event, Map.class);
      StringBuilder sb = new StringBuilder();
      sb.append("\n");
      String liveStreamId = (String) map.get("liveStreamId");
      if (!TextUtils.isEmpty(liveStreamId)) {
        sb.append(String.format(Locale.US, "%s: %s\n\n", "liveStreamId", liveStreamId));
      }
      // Without a data list, only the leading newline and the optional liveStreamId line are
      // shown.
      if (map.get("data") instanceof ArrayList) {
        ArrayList<Map<String, String>> dataList = (ArrayList<Map<String, String>>) map.get("data");
        String dataValue = fetchDataValue(dataList);
        if (!TextUtils.isEmpty(dataValue)) {
          sb.append(dataValue);
        }
      }
      mTvLivePushInfo.setText(sb.toString());
    } catch (Exception e) {
      e.printStackTrace();
      return;
    }
  }

  public final String fetchDataValue(ArrayList<Map<String, String>> dataList) {
    Object result = PatchProxy.applyOneRefs(dataList, this, PlayerLiveSubPushStreamInfoViewModel.class, "3");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    //sort
    Collections.sort(dataList, new Comparator<Map<String, String>>() {
      @Override
      public int compare(Map<String, String> t1, Map<String, String> t2) {
        Object result = PatchProxy.applyTwoRefs(t1, t2, this, getClass(), "1");
        if (result != PatchProxyResult.class) {
          return ((Number) result).intValue();
        }
        // Lower position comes first. Example: entries {param: bitrate, value: 800, position: 2}
        // and {param: fps, value: 30, position: 1} format as "fps: 30\nbitrate: 800\n".
        return Integer.parseInt(t1.get("position")) < Integer.parseInt(t2.get("position")) ? -1 : 1;
      }
    });

    StringBuilder dataSb = new StringBuilder();
    for (Map<String, String> trackData : dataList) {
      dataSb.append(String.format(Locale.US, "%s: %s\n",
          trackData.get("param"), trackData.get("value")));
    }
    return dataSb.toString();
  }

  @Override
  public void reset() {
    if (PatchProxy.applyVoid(null, this, PlayerLiveSubPushStreamInfoViewModel.class, "5")) {
      return;
    }
    mTvLivePushInfo.setText("无");
  }

  public final void copyPushInfoToPasteBoard() {

    if (PatchProxy.applyVoid(null, this, PlayerLiveSubPushStreamInfoViewModel.class, "4")) {
      return;
    }
    if (TextUtils.isEmpty(infoStr)) {
      Toast.makeText(mContext, "复制失败, 信息为空~", Toast.LENGTH_SHORT).show();
      return;
    }
    // Pre-set to the failure text, so a null clipboard service still produces a toast, only with
    // that message.
    String copyResString = "复制失败, 信息为空~";
    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
    //创建ClipData对象
    ClipData clip = ClipData.newPlainText("", infoStr);
    if (clipboard != null) {
      clipboard.setPrimaryClip(clip);
      copyResString = "已复制信息到粘贴板中~";
    }
    Toast.makeText(mContext, copyResString, Toast.LENGTH_SHORT).show();
  }

  @Override
  public int getPageType() {
    return 10;
  }
}
