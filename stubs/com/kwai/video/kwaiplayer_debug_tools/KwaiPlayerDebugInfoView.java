// Stand-in for the player SDK's debug overlay view: a text view listing the extra texts it is given
// (by type) and, while monitoring, whether a live source is attached. No player engine feeds it here.
package com.kwai.video.kwaiplayer_debug_tools;

import android.content.Context;
import android.widget.TextView;

import com.kwai.player.debuginfo.OnPluginReportListener;

import java.util.LinkedHashMap;
import java.util.Map;

import playerdebuginfo.MediaSourceManager;

public class KwaiPlayerDebugInfoView extends TextView {
    private final Map<String, String> extraInfos = new LinkedHashMap<>();
    private MediaSourceManager monitored;
    private OnPluginReportListener reportListener;
    private int pageType;

    public KwaiPlayerDebugInfoView(Context context) {
        super(context);
    }

    /** Sets the extra text of the type (replacing the old one) and shows the page type. */
    public void replaceExtraInfo(String type, String extraInfo, int pageType) {
        extraInfos.put(type, extraInfo);
        this.pageType = pageType;
        refresh();
    }

    public void startMonitor(MediaSourceManager liveMediaSourceManager) {
        monitored = liveMediaSourceManager;
        refresh();
    }

    public void stopMonitor() {
        monitored = null;
        refresh();
    }

    public void setReportListener(OnPluginReportListener reportListener) {
        this.reportListener = reportListener;
    }

    public OnPluginReportListener getReportListener() {
        return reportListener;
    }

    public boolean isMonitoring() {
        return monitored != null;
    }

    private void refresh() {
        StringBuilder text = new StringBuilder("page ").append(pageType);
        if (monitored != null) {
            text.append(" (monitoring)");
        }
        for (Map.Entry<String, String> entry : extraInfos.entrySet()) {
            text.append('\n').append(entry.getKey()).append(": ").append(entry.getValue());
        }
        setText(text);
    }
}
