/*
 * View model for the image new-architecture debug panel, with four text rows: thread, request,
 * queue and schedule config. The constructor binds the panel and looks up all four TextViews.
 * render fills each row from the matching HodorDebugInfo field, and reset puts waiting labels
 * back. Both skip any row whose view was not found, and render returns at once on a null
 * debugInfo.
 */
package com.kwai.video.hodor_debug_tools.debuginfo.view_model;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.kwai.robust.PatchProxy;
import com.kwai.video.hodor.debuginfo.model.HodorDebugInfo;
import com.kwai.video.hodor_debug_tools.R;

public class HodorImageNewArchViewModel extends HodorViewModel {
    public TextView mTvThreadInfo;
    public TextView mTvRequestInfo;
    public TextView mTvQueueInfo;
    public TextView mTvScheduleConfig;

    public HodorImageNewArchViewModel(Context context, View itemView) {
        super(context, itemView.findViewById(R.id.hodor_debug_info_image_new_arch));
        initComponent(itemView);
    }

    /**
     * findViewById returns null when the layout lacks an id, which is why render and reset check
     * each field before use.
     */
    public final void initComponent(View itemView) {
        if (PatchProxy.applyVoidOneRefs(itemView, this, HodorImageNewArchViewModel.class, "1")) {
            return;
        }
        mTvThreadInfo = itemView.findViewById(R.id.tv_image_new_arch_thread_info);
        mTvRequestInfo = itemView.findViewById(R.id.tv_image_new_arch_request_info);
        mTvQueueInfo = itemView.findViewById(R.id.tv_image_new_arch_queue_info);
        mTvScheduleConfig = itemView.findViewById(R.id.tv_image_new_arch_schedule_config);
    }

    @Override
    public void render(HodorDebugInfo debugInfo) {
        if (PatchProxy.applyVoidOneRefs(debugInfo, this, HodorImageNewArchViewModel.class, "2")) {
            return;
        }
        // A null snapshot leaves the text from the previous render in place instead of throwing.
        if (debugInfo == null) {
            return;
        }
        
        // Render thread info
        if (mTvThreadInfo != null) {
            String threadInfo = debugInfo.imageNewArchThreadInfo;
            // Non-empty text is shown in the status_finished color; null or empty text shows a
            // fixed no-data label in the status_fail color. For example, an imageNewArchThreadInfo
            // of "" gives the label in the fail color.
            if (threadInfo != null && !threadInfo.isEmpty()) {
                mTvThreadInfo.setText(threadInfo);
                mTvThreadInfo.setTextColor(mContext.getResources().getColor(R.color.status_finished));
            } else {
                mTvThreadInfo.setText("线程信息: 暂无数据");
                mTvThreadInfo.setTextColor(mContext.getResources().getColor(R.color.status_fail));
            }
        }
        
        // Render request info
        if (mTvRequestInfo != null) {
            String requestInfo = debugInfo.imageNewArchRequestInfo;
            if (requestInfo != null && !requestInfo.isEmpty()) {
                mTvRequestInfo.setText(requestInfo);
                mTvRequestInfo.setTextColor(mContext.getResources().getColor(R.color.status_finished));
            } else {
                mTvRequestInfo.setText("请求信息: 暂无数据");
                mTvRequestInfo.setTextColor(mContext.getResources().getColor(R.color.status_fail));
            }
        }
        
        // Render queue info
        if (mTvQueueInfo != null) {
            String queueInfo = debugInfo.imageNewArchQueueInfo;
            // Each row is decided on its own, so one empty field turns only its own row to the
            // fail color.
            if (queueInfo != null && !queueInfo.isEmpty()) {
                mTvQueueInfo.setText(queueInfo);
                mTvQueueInfo.setTextColor(mContext.getResources().getColor(R.color.status_finished));
            } else {
                mTvQueueInfo.setText("队列信息: 暂无数据");
                mTvQueueInfo.setTextColor(mContext.getResources().getColor(R.color.status_fail));
            }
        }
        
        // Render schedule config
        if (mTvScheduleConfig != null) {
            String scheduleConfig = debugInfo.imageNewArchScheduleConfig;
            if (scheduleConfig != null && !scheduleConfig.isEmpty()) {
                mTvScheduleConfig.setText(scheduleConfig);
                mTvScheduleConfig.setTextColor(mContext.getResources().getColor(R.color.status_finished));
            } else {
                mTvScheduleConfig.setText("调度配置: 暂无数据");
                mTvScheduleConfig.setTextColor(mContext.getResources().getColor(R.color.status_fail));
            }
        }
    }

    @Override
    public int getPageType() {
        // A fixed page type, distinct from the 5 and 0 returned by the sibling view models here.
        return 6;
    }

    @Override
    public void reset() {
        if (PatchProxy.applyVoid(null, this, HodorImageNewArchViewModel.class, "3")) {
            return;
        }
        // reset changes only the text, not the color, so a row last drawn in status_fail keeps
        // that color with the waiting label until the next render.
        if (mTvThreadInfo != null) {
            mTvThreadInfo.setText("线程信息: 等待数据...");
        }
        if (mTvRequestInfo != null) {
            mTvRequestInfo.setText("请求信息: 等待数据...");
        }
        if (mTvQueueInfo != null) {
            mTvQueueInfo.setText("队列信息: 等待数据...");
        }
        if (mTvScheduleConfig != null) {
            mTvScheduleConfig.setText("调度配置: 等待数据...");
        }
    }
}
