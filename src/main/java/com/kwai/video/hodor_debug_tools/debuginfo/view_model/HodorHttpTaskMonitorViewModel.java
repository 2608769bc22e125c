/*
 * View model for the HTTP task monitor panel: the constructor binds the panel container and its
 * status TextView, and render copies debugInfo.httpTaskStatus into that text.
 */
package com.kwai.video.hodor_debug_tools.debuginfo.view_model;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.kwai.robust.PatchProxy;
import com.kwai.video.hodor.debuginfo.model.HodorDebugInfo;
import com.kwai.video.hodor_debug_tools.R;

public class HodorHttpTaskMonitorViewModel extends HodorViewModel {
    public TextView mTvHttpTaskQueueStatus;

    /**
     * initComponent runs after super, so the status view is bound before any render. render
     * expects a non-null debugInfo and a layout that contains tv_http_task_status.
     */
    public HodorHttpTaskMonitorViewModel(Context context, View itemView) {
        super(context, itemView.findViewById(R.id.hodor_debug_info_http_task_monitor));
        initComponent(itemView);
    }

    public final void initComponent(View itemView) {
        if (PatchProxy.applyVoidOneRefs(itemView, this, HodorHttpTaskMonitorViewModel.class, "1")) {
            return;
        }
        mTvHttpTaskQueueStatus = itemView.findViewById(R.id.tv_http_task_status);
    }

    @Override
    public void render(HodorDebugInfo debugInfo) {
        if (PatchProxy.applyVoidOneRefs(debugInfo, this, HodorHttpTaskMonitorViewModel.class, "2")) {
            return;
        }
        mTvHttpTaskQueueStatus.setText(debugInfo.httpTaskStatus);
    }

    @Override
    public int getPageType() {
        return 5;
    }
}
