/*
 * View model for the request scheduler panel: it binds one status TextView and sets it from
 * debugInfo.requestScheduler on each render.
 */
package com.kwai.video.hodor_debug_tools.debuginfo.view_model;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.video.hodor.debuginfo.model.HodorDebugInfo;
import com.kwai.video.hodor_debug_tools.R;

public class HodorRequestSchedulerViewModel extends HodorViewModel {
    public TextView mTvRequestStatus;

    /**
     * The panel root is found by id in itemView and passed to the base class, while initComponent
     * looks the status view up in itemView itself. render expects a non-null debugInfo.
     */
    public HodorRequestSchedulerViewModel(@NonNull Context context, View itemView) {
        super(context, itemView.findViewById(R.id.hodor_debug_info_request_monitor));
        initComponent(itemView);
    }

    public final void initComponent(View itemView) {
        if (PatchProxy.applyVoidOneRefs(itemView, this, HodorRequestSchedulerViewModel.class, "1")) {
            return;
        }
        mTvRequestStatus = itemView.findViewById(R.id.tv_request_status);
    }

    @Override
    public void render(HodorDebugInfo debugInfo) {
        if (PatchProxy.applyVoidOneRefs(debugInfo, this, HodorRequestSchedulerViewModel.class, "2")) {
            return;
        }
        mTvRequestStatus.setText(debugInfo.requestScheduler);
    }

    @Override
    public int getPageType() {
        return 0;
    }
}
