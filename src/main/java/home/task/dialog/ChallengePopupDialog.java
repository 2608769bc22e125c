/*
 * Builds the challenge pop-up from DialogInfoData: a title, a description, up to two data cells,
 * up to two buttons and an optional bottom link. bindData fills these in a fixed order; each
 * section hides its container when its data is missing or its styled text cannot be built. Button
 * and bottom-link clicks close the dialog, open the configured URL and send a click event. A show
 * event is logged once per bind. Both events share the same tracking fields from buildTrackParams.
 */
package home.task.dialog;

import app.activity.ActivityProvider;
import app.homepage.utils.TaskTextBuilder;
import app.registry.ProviderRegistry;
import app.util.StatLogger2;
import app.util.UrlRouter;

import android.app.Application;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kuaishou.biz_home.homepage.model.bean.task.DialogInfoData;
import com.kuaishou.biz_home.homepage.model.bean.task.TextBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.widget.SafeClickListener;
import com.velbeno.utility.TextUtils;
import com.velbeno.widget.selector.view.SelectShapeTextView;

import app.uiutil.CollectionUtils2;
import common.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

import res.ColorIds;
import res.LayoutIds;
import res.ViewIds;

/**
 * 挑战赛弹窗
 */
public class ChallengePopupDialog extends BaseTaskDialog {
    /**
     * Filled by bindViews before bindData runs; every bind method reads them without a null check.
     */
    public LinearLayout buttonLayout;
    public TextView titleView;
    public TextView descView;
    public LinearLayout dataListLayout;
    public LinearLayout bottomLayout;
    public TextView bottomDescView;
    public ImageView bottomArrow;

    public ChallengePopupDialog(@NonNull DialogInfoData dialogInfo) {
        super(dialogInfo);
    }

    /**
     * Returns before touching any view when the data is null, so no section is shown or hidden and
     * no show event is sent.
     */
    @Override
    public void bindData(DialogInfoData dialogInfo) {
        if (PatchProxy.applyVoidOneRefs(dialogInfo, this, ChallengePopupDialog.class, "1")) {
            return;
        }
        if (dialogInfo == null) {
            return;
        }

        bindTitle();
        bindDescription();
        bindDataList();
        bindButtons();
        bindBottomDesc();

        // Runs after all sections are bound, and only when mTrackParams is present.
        reportPopupShow();
    }

    public final void bindTitle() {
        if (PatchProxy.applyVoid(null, this, ChallengePopupDialog.class, "3")) {
            return;
        }

        // No title object hides the title view entirely instead of leaving an empty line.
        TextBean title = dialogInfo.mTitle;
        if (title == null) {
            titleView.setVisibility(View.GONE);
            return;
        }

        // The Application, taken from the ActivityProvider registered under this key, is the
        // context used to turn sp and dp values into pixels.
        Application application = ((ActivityProvider) ProviderRegistry.get(1898062506)).getApplication();
        SpannableStringBuilder builder = TaskTextBuilder.buildColoredText(title.mText, title.mData, ScreenUtils.spToPx(application, 18), Typeface.BOLD, true);
        if (builder != null) {
            titleView.setText(builder);
        }

        // The title is visible only when buildColoredText produced text; a null result hides it.
        titleView.setVisibility(builder != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutId() {
        //替换弹窗样式的layoutId此处更换Layout_id
        return LayoutIds.home_task_type_challenge_dialog;
    }

    @Override
    public void bindViews(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, ChallengePopupDialog.class, "2")) {
            return;
        }

        titleView = view.findViewById(ViewIds.title);
        descView = view.findViewById(ViewIds.desc);
        dataListLayout = view.findViewById(ViewIds.data_list);
        buttonLayout = view.findViewById(ViewIds.btn_layout);
        bottomLayout = view.findViewById(ViewIds.bottom_layout);
        bottomDescView = view.findViewById(ViewIds.bottom_desc);
        bottomArrow = view.findViewById(ViewIds.bottom_arrow);
    }

    @Override
    public String getPageName() {
        return "";
    }

    /**
     * Fills the data row with at most two value/description cells, split by a thin divider.
     */
    public final void bindDataList() {
        if (PatchProxy.applyVoid(null, this, ChallengePopupDialog.class, "5")) {
            return;
        }

        if (CollectionUtils2.isEmpty(dialogInfo.mDataList)) {
            dataListLayout.setVisibility(View.GONE);
            return;
        }

        Application application = ((ActivityProvider) ProviderRegistry.get(1898062506)).getApplication();
        // The i <= 1 bound caps the row at two cells; with three entries only indexes 0 and 1 are
        // drawn.
        for (int i = 0; i < dialogInfo.mDataList.size() && i <= 1; i++) {
            // A 1dp by 16dp divider goes in before the second cell, so a single entry shows no
            // divider.
            if (i == 1) {
                //add divider
                View divider = new View(((ActivityProvider) ProviderRegistry.get(1898062506)).getApplication());
                divider.setBackgroundColor(getResources().getColor(ColorIds.dialog_data_divider_bg));
                divider.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.dpToPx(application, 1), ScreenUtils.dpToPx(application, 16)));
                dataListLayout.addView(divider);
            }

            DialogInfoData.DataListBean data = dialogInfo.mDataList.get(i);
            // An entry without both a value and a description is skipped, so nothing is inflated
            // for it.
            if (data == null) continue;
            if (data.mData == null || data.mDesc == null) continue;


            // Inflated with no parent, so its size is set explicitly here at 108dp by 64dp.
            LinearLayout child = (LinearLayout) LayoutInflater.from(getContext()).inflate(LayoutIds.home_task_type_data_item, null);
            child.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.dpToPx(application, 108), ScreenUtils.dpToPx(application, 64)));

            TextView valueView = child.findViewById(ViewIds.data);
            TextView dataDesc = child.findViewById(ViewIds.data_desc);

            // The value is drawn bold at 18sp and the description normal at 12sp; when either
            // builder is null, that view keeps its layout text.
            SpannableStringBuilder builder = TaskTextBuilder.buildColoredText(data.mData.mText, data.mData.mData, ScreenUtils.spToPx(application, 18), Typeface.BOLD, false);
            if (builder != null) {
                valueView.setText(builder);
            }

            builder = TaskTextBuilder.buildColoredText(data.mDesc.mText, data.mDesc.mData, ScreenUtils.spToPx(application, 12), Typeface.NORMAL, false);
            if (builder != null) {
                dataDesc.setText(builder);
            }

            dataListLayout.addView(child);
        }

        // Shown once any entries are present, even if each one was skipped.
        dataListLayout.setVisibility(View.VISIBLE);
    }

    public final void bindDescription() {
        if (PatchProxy.applyVoid(null, this, ChallengePopupDialog.class, "4")) {
            return;
        }

        TextBean description = dialogInfo.mDescription;
        if (description == null) {
            descView.setVisibility(View.GONE);
            return;
        }

        Application application = ((ActivityProvider) ProviderRegistry.get(1898062506)).getApplication();
        // The description uses the title's styling rule but at 16sp bold; it is hidden when there
        // is no object or no built text.
        SpannableStringBuilder builder = TaskTextBuilder.buildColoredText(description.mText, description.mData, ScreenUtils.spToPx(application, 16), Typeface.BOLD, true);
        if (builder != null) {
            descView.setText(builder);
        }

        descView.setVisibility(builder != null ? View.VISIBLE : View.GONE);
    }

    public final void bindButtons() {
        if (PatchProxy.applyVoid(null, this, ChallengePopupDialog.class, "6")) {
            return;
        }

        //无按钮则隐藏按钮列表
        if (CollectionUtils2.isEmpty(dialogInfo.mButtonList)) {
            buttonLayout.setVisibility(View.GONE);
            return;
        }

        Application application = ((ActivityProvider) ProviderRegistry.get(1898062506)).getApplication();
        // As with the data list, at most the first two buttons are created, each 118dp by 36dp.
        for (int i = 0; i < dialogInfo.mButtonList.size() && i <= 1; i++) {
            DialogInfoData.ButtonListBean button = dialogInfo.mButtonList.get(i);
            if (button == null) continue;

            // Inflated from the Application context rather than the dialog's, with no parent.
            SelectShapeTextView buttonView = (SelectShapeTextView) LayoutInflater.from(application)
                    .inflate(LayoutIds.home_task_type_manual_confirm_dialog_btn_layout, null);
            buttonView.setLayoutParams(
                    new LinearLayout.LayoutParams(ScreenUtils.dpToPx(application, 118), ScreenUtils.dpToPx(application, 36)));
            if (!TextUtils.isEmpty(button.mText)) {
                buttonView.setText(button.mText);
            }

            // A highlighted button recolors the GradientDrawable its layout provides and switches
            // its text color; the cast assumes that background type.
            if (button.mHighlight) {
                GradientDrawable gradientDrawable = (GradientDrawable) buttonView.getBackground();
                gradientDrawable.setColor(getResources().getColor(ColorIds.task_dialog_btn_background));
                buttonView.setBackgroundDrawable(gradientDrawable);
                buttonView.setTextColor(getResources().getColor(ColorIds.dialog_cancel_button_text_color));
            }
            //两个按钮间距
            if (i >= 1) {
                // The second button gets an 8dp start margin so the pair does not touch.
                ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) buttonView.getLayoutParams();
                layoutParams.setMarginStart(ScreenUtils.dpToPx(application, 8));
                buttonView.setLayoutParams(layoutParams);
            }

            // A lone button replaces its params with a 232dp-wide box so it fills the row on its
            // own.
            if (dialogInfo.mButtonList.size() <= 1) {
                buttonView.setLayoutParams(
                        new ViewGroup.LayoutParams(ScreenUtils.dpToPx(application, 232), ScreenUtils.dpToPx(application, 36)));
            }

            // Closes the dialog first, then opens the jump URL if one is set, then reports the
            // click using the button text.
            buttonView.setOnClickListener(new SafeClickListener() {
                @Override
                public void doClick(View v) {
                    if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
                        return;
                    }

                    dismissAllowingStateLoss();
                    if (!TextUtils.isEmpty(button.mJumpUrl)) {
                        UrlRouter.openUrl(button.mJumpUrl);
                    }

                    reportButtonClick(button.mText);
                }
            });

            buttonLayout.addView(buttonView);
        }

        buttonLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The bottom row is hidden when there is no object or no built text; the arrow and click
     * handling appear only when mUrl is non-empty.
     */
    public final void bindBottomDesc() {
        if (PatchProxy.applyVoid(null, this, ChallengePopupDialog.class, "7")) {
            return;
        }

        TextBean bottomDesc = dialogInfo.mBottomDesc;
        if (bottomDesc == null) {
            bottomLayout.setVisibility(View.GONE);
            return;
        }

        Application application = ((ActivityProvider) ProviderRegistry.get(1898062506)).getApplication();
        SpannableStringBuilder builder = TaskTextBuilder.buildColoredText(bottomDesc.mText, bottomDesc.mData, ScreenUtils.spToPx(application, 12), Typeface.NORMAL, true);
        if (builder == null) {
            bottomLayout.setVisibility(View.GONE);
            return;
        }
        bottomDescView.setText(builder);

        // Without a URL the row stays visible but has no arrow and no click listener.
        if (!TextUtils.isEmpty(dialogInfo.mBottomDesc.mUrl)) {
            bottomArrow.setVisibility(View.VISIBLE);
            bottomLayout.setOnClickListener(new SafeClickListener() {
                @Override
                public void doClick(View v) {
                    if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
                        return;
                    }

                    // Same close, open and report order as the buttons, with the bottom text as
                    // the reported name.
                    dismissAllowingStateLoss();
                    if (!TextUtils.isEmpty(dialogInfo.mBottomDesc.mUrl)) {
                        UrlRouter.openUrl(dialogInfo.mBottomDesc.mUrl);
                    }

                    reportButtonClick(dialogInfo.mBottomDesc.mText);
                }
            });
        }


        bottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Sends nothing when tracking data is missing or the text is empty; otherwise it adds
     * button_name to the shared fields.
     */
    public final void reportButtonClick(String buttonText) {
        if (PatchProxy.applyVoidOneRefs(buttonText, this, ChallengePopupDialog.class, "9")) {
            return;
        }

        if (dialogInfo.mTrackParams == null) return;
        if (TextUtils.isEmpty(buttonText)) return;

        Map<String, Object> params = buildTrackParams();
        params.put("button_name", buttonText);

        StatLogger2.logEventWithMap("SELLER_HOME_PAGE", "CHALLENG_POPUP", params);
    }

    public final void reportPopupShow() {
        if (PatchProxy.applyVoid(null, this, ChallengePopupDialog.class, "8")) {
            return;
        }

        if (dialogInfo.mTrackParams == null) return;
        // Logs the show event with the tracking fields only.
        StatLogger2.logEventWithParams("SELLER_HOME_PAGE", "CHALLENG_POPUP", buildTrackParams());
    }

    /**
     * Returns a new map on each call so reportButtonClick can add its own key; callers must have
     * checked that mTrackParams is non-null.
     */
    public final Map<String, Object> buildTrackParams() {
        Object apply = PatchProxy.apply(null, this, ChallengePopupDialog.class, "10");
        if (apply != PatchProxyResult.class) {
            return (Map<String, Object>) apply;
        }

        Map<String, Object> params = new HashMap<>();

        params.put("task_group_id", dialogInfo.mTrackParams.mTaskGroupId);
        params.put("task_id", dialogInfo.mTrackParams.mTaskId);
        params.put("task_stage_id", dialogInfo.mTrackParams.mTaskStageId);
        params.put("pop_state", dialogInfo.mTrackParams.mPopState);
        params.put("process_state", dialogInfo.mTrackParams.mProcessState);
        return params;
    }
}
