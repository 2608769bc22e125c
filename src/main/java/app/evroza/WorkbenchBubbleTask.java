package app.evroza;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kuaishou.biz_home.evroza.SellerHomeComponentBinder;

/**
 * Posted after the header is bound: shows the workbench-switch guide bubble of the merchant
 * header, whose close button stores the closed state for the user.
 */
public class WorkbenchBubbleTask implements Runnable {
    private final View bubbleGuidLayout;
    private final View closeView;
    private final LinearLayout headerLayout;
    private final String id;
    private final TextView workBenchSwitchView;

    public WorkbenchBubbleTask(View bubbleGuidLayout, View closeView, LinearLayout headerLayout, String id,
            TextView workBenchSwitchView) {
        this.bubbleGuidLayout = bubbleGuidLayout;
        this.closeView = closeView;
        this.headerLayout = headerLayout;
        this.id = id;
        this.workBenchSwitchView = workBenchSwitchView;
    }

    @Override
    public void run() {
        SellerHomeComponentBinder.showWorkbenchBubble(bubbleGuidLayout, closeView, headerLayout, id, workBenchSwitchView);
    }
}
