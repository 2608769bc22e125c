// Stand-in for the camera engine's debug page of the preview overlay: it shows the configs and the
// last custom event of a debug info snapshot as text.
package com.kwai.camerasdk.debugtools;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import debuginfo.DebugInfo;
import debuginfo.DebugViewHolder;
import debugres.ViewIds;

public class CameraDebugViewHolder extends DebugViewHolder {
    public final Context context;
    public final View view;
    public final TextView textView;
    public MockListener mockListener;

    public CameraDebugViewHolder(Context context, View view) {
        this.context = context;
        this.view = view;
        this.textView = view.findViewById(ViewIds.debug_text);
    }

    public void setMockListener(MockListener mockListener) {
        this.mockListener = mockListener;
    }

    @Override
    public void setShown(boolean shown) {
        super.setShown(shown);
        if (textView != null) {
            textView.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void bindDebugInfo(DebugInfo debugInfo) {
        if (textView == null || debugInfo == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        if (debugInfo.daenerysConfig != null) {
            text.append("config: ").append(debugInfo.daenerysConfig).append('\n');
        }
        if (debugInfo.captureConfig != null) {
            text.append("capture: ").append(debugInfo.captureConfig).append('\n');
        }
        if (debugInfo.customEventMessage != null) {
            text.append(debugInfo.customEventMessage);
        }
        textView.setText(text);
    }

    @Override
    public void clear() {
        if (textView != null) {
            textView.setText("");
        }
    }
}
