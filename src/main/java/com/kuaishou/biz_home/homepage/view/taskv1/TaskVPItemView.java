/*
 * One task card. initViews inflates its layout, and bindData fills the main and sub titles as
 * TaskSpanUtils spans at sizes 16 and 13 with their highlight colours. It also sets the button
 * text and click, then passes the remaining time to the nested TaskCountDownView. Child views are
 * looked up on each bindData call, not cached. A button click opens the jump URL with panelId and
 * roleType added, and reports an entrance click with type 1.
 */
package com.kuaishou.biz_home.homepage.view.taskv1;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.homepage.utils.MerchantCultivateReporter;
import app.homepage.utils.TaskSpanUtils;
import app.prefs.user.ProfilePrefs;
import app.resource2.ResourceUtils;
import app.util.UrlRouter;

import com.kuaishou.biz_home.homepage.model.bean.task.v1.TaskInfoV1Bean;
import com.kwai.robust.PatchProxy;
import com.velbeno.widget.selector.view.SelectShapeTextView;

import res.ColorIds;
import res.LayoutIds;
import res.ViewIds;

public class TaskVPItemView extends ConstraintLayout {
    public TaskVPItemView(Context context) {
        this(context,null);
    }

    public TaskVPItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TaskVPItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Does nothing when the jump URL is empty. bindData sets this listener only when mButtonInfo
     * is non-null.
     */
    public static void onButtonClick(TaskInfoV1Bean item, View view) {
        if(!TextUtils.isEmpty(item.mCardContent.mButtonInfo.mJumpUrl)){
            String url = item.mCardContent.mButtonInfo.mJumpUrl;
            // 拼接
            StringBuilder builder = new StringBuilder();
            // The separator depends on whether a query already exists. "a/b" with panelId 7 and
            // role x gives "a/b?panelId=7&roleType=x", while "a/b?k=1" gives
            // "a/b?k=1&panelId=7&roleType=x".
            if(url.contains("?")){
                builder.append("&");
            }else{
                builder.append("?");
            }
            url = url+builder.append("panelId=").append(item.mPanelId)
                    .append("&roleType=").append(ProfilePrefs.getRoleType())
                    .toString();
            UrlRouter.openUrl(url);
            MerchantCultivateReporter.reportEntranceClick(item.mPanelId,1);
        }
    }


    public void bindData(TaskInfoV1Bean item){
        if(PatchProxy.applyVoidOneRefs(item, this, TaskVPItemView.class, "2")){
            return;
        }
        // Without card content nothing is bound, so a reused view keeps its previous texts and
        // countdown.
        if(item==null||item.mCardContent==null){
            return;
        }
        // 主标题
        TextView topTitle = findViewById(ViewIds.title_text);
        SpannableStringBuilder ssb;
        ssb = TaskSpanUtils.buildSpannable(item.mCardContent.mMainTitleV1,16,ResourceUtils.getColor(ColorIds.main_title_highlight_color));
        // A null span leaves the title that was already shown; the same applies to the subtitle
        // below.
        if(ssb!=null){
            topTitle.setText(ssb);
        }

        // 副标题
        TextView bottomTitle = findViewById(ViewIds.sub_title_text);
        ssb = TaskSpanUtils.buildSpannable(item.mCardContent.mSubTitle,13,ResourceUtils.getColor(ColorIds.sub_title_highlight_color));
        if(ssb!=null){
            bottomTitle.setText(ssb);
        }
        // 按钮
        SelectShapeTextView button = findViewById(ViewIds.task_button);
        // Without button info, any earlier click listener stays attached. An empty text keeps the
        // current button label.
        if(item.mCardContent.mButtonInfo!=null){
            if (!TextUtils.isEmpty(item.mCardContent.mButtonInfo.mText)) {
                button.setText(item.mCardContent.mButtonInfo.mText);
            }
            button.setOnClickListener((v) -> onButtonClick(item, v));

        }

        // 倒计时
        TaskCountDownView countDownView = findViewById(ViewIds.count_down_view);
        // setTime replaces any running countdown, so binding the same view again does not stack
        // timers.
        countDownView.setTime(item.mCardContent.mRemainTime);
    }

    public void initViews(Context context) {
        if(PatchProxy.applyVoidOneRefs(context,this,TaskVPItemView.class,"1")){
            return;
        }
        LayoutInflater.from(context).inflate(LayoutIds.task_vp_item_view,this);
    }
}
