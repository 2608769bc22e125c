/*
 * Cover-image header for a task item. initViews inflates the layout and finds the image and the
 * action button. bindData loads the picture URL and shows the button only when the jump info has
 * text, wiring the click to onJumpClick. The click opens the jump URL and reports an entrance
 * click with type 2.
 */
package com.kuaishou.biz_home.homepage.view.taskv1;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kuaishou.biz_home.homepage.model.bean.task.v1.TaskInfoV1Bean;
import com.kwai.robust.PatchProxy;
import com.velbeno.gifshow.image.KwaiImageView;

import app.homepage.utils.MerchantCultivateReporter;
import app.util.UrlRouter;

import res.LayoutIds;
import res.ViewIds;

/**
 * 头图UI
 *
 */
public class TaskHeadLayoutV1  extends FrameLayout {
    public KwaiImageView coverImage;
    public TextView actionButton;

    public TaskHeadLayoutV1(Context context) {
        this(context, null);
    }

    public TaskHeadLayoutV1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskHeadLayoutV1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Does nothing when the URL is empty. It reads item.mJumpInfo without a check, and bindData
     * sets this listener only after confirming mJumpInfo is non-null.
     */
    public static void onJumpClick(TaskInfoV1Bean item, View view) {
        if(!TextUtils.isEmpty(item.mJumpInfo.mUrl)){
            UrlRouter.openUrl(item.mJumpInfo.mUrl);
            MerchantCultivateReporter.reportEntranceClick(item.mPanelId,2);
        }
    }

    public void bindData(TaskInfoV1Bean item){
        if(PatchProxy.applyVoidOneRefs(item, this, TaskHeadLayoutV1.class, "2")){
            return;
        }
        if(item == null){
            return;
        }
        // An empty picture URL leaves whatever image was bound before.
        if(!TextUtils.isEmpty(item.mPicUrl)){
            coverImage.bindUrl(item.mPicUrl);
        }

        // The button is hidden when there is no jump info or no text. A listener set by an earlier
        // bind is left attached in that case.
        if(item.mJumpInfo!=null&&!TextUtils.isEmpty(item.mJumpInfo.mText)){
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(item.mJumpInfo.mText);
            actionButton.setOnClickListener((v)-> onJumpClick(item,v));
        }else{
            actionButton.setVisibility(View.GONE);
        }

    }

    public final void initViews(Context context) {
        if(PatchProxy.applyVoidOneRefs(context,this,TaskHeadLayoutV1.class,"1")){
            return;
        }
        LayoutInflater.from(context).inflate(LayoutIds.task_head_layout_v1,this);

        coverImage = findViewById(ViewIds.head_image);
        actionButton = findViewById(ViewIds.task_button);
    }
}
