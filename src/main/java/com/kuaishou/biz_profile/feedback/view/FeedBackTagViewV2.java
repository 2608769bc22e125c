/*
 * Shows FeedBackLabelInfoV2 labels as a flow of tappable text tags where at most one is selected
 * at a time. setData builds one TextView per label through createTagView, taking the tag text from
 * the label's name. A click makes that tag bold in the selected color, reverts the previous tag
 * and passes the label and its list index to TagSelectListener. selectedView is the only selection
 * state.
 */
package com.kuaishou.biz_profile.feedback.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.resource.ids.ColorIds;
import resource.DrawableIds;

import com.kuaishou.biz_profile.feedback.model.entity.FeedBackLabelInfoV2;
import com.kuaishou.merchant.core.views.CommonFlowLayout;
import com.kwai.library.widget.popup.common.WidgetUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.log3.ShopCodebaseLog;

import java.util.List;

public class FeedBackTagViewV2 extends CommonFlowLayout {

    //已经选中的标签，单选模式
    public TextView selectedView;

    /**
     * Assigned by setSelectTagListener. When it is null, selection changes only affect styling.
     */
    public TagSelectListener selectListener;

    public FeedBackTagViewV2(Context context) {
        this(context, null);
    }

    public FeedBackTagViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedBackTagViewV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void onTagClicked(TextView tv, int index, FeedBackLabelInfoV2 labelInfo, View view) {
        // A repeat tap on the current tag is ignored, so there is no way to clear the selection
        // and no duplicate callback.
        if (selectedView == tv) {
            return;
        }
        if (tv != null) {
            tv.setTextColor(getResources().getColor(ColorIds.selectedTagText));
            tv.getPaint().setFakeBoldText(true);
        }
        // Reverting the previous tag after styling the new one is safe, because by this point the
        // two are known to differ.
        if (selectedView != null) {
            selectedView.setTextColor(getResources().getColor(ColorIds.normalTagText));
            selectedView.getPaint().setFakeBoldText(false);
        }
        selectedView = tv;
        // The listener is notified only after selectedView points at the new tag.
        if (selectListener != null) {
            selectListener.tagSelect(index, labelInfo);
        }
    }

    public final View createTagView(int index, FeedBackLabelInfoV2 labelInfo) {
        // A patch result other than the PatchProxyResult marker is cast to View and returned
        // instead of building a tag.
        if (PatchProxy.isSupport(FeedBackTagViewV2.class)) {
            Object result = PatchProxy.applyTwoRefs(index, labelInfo, this,
                    FeedBackTagViewV2.class, "2");
            if (result != PatchProxyResult.class) {
                return (View) result;
            }
        }
        // Null labels produce no tag, and setData does not add anything for them.
        if (labelInfo == null) {
            return null;
        }
        TextView tv = new TextView(getContext());
        tv.setTextSize(12f);
        String desc = labelInfo.name;
        // A null name falls back to an empty tag text.
        if (desc == null) {
            desc = "";
        }
        tv.setText(desc);
        tv.setTextColor(getResources().getColor(ColorIds.normalTagText));
        tv.setBackground(WidgetUtils.getDrawable(DrawableIds.tagBackground));
        tv.setGravity(Gravity.CENTER);
        // index is the label's position in the list given to setData, which can differ from the
        // child position. For [a, null, c], c is the second tag but reports index 2.
        tv.setOnClickListener(view -> onTagClicked(tv, index, labelInfo, view));
        return tv;
    }

    public void setData(List<FeedBackLabelInfoV2> labels) {
        // When a patch handles the call this returns true and the method exits.
        if (PatchProxy.applyVoidOneRefs(labels, this, FeedBackTagViewV2.class, "1")) {
            return;
        }
        if (labels == null || labels.size() <= 0) {
            ShopCodebaseLog.debug("FeedBackTagView: ", "lable info list is empty");
            return;
        }
        // Each call appends new tags after those already shown. Existing tags and the current
        // selection are left as they are.
        for (int i = 0; i < labels.size(); i++) {
            View tagView = createTagView(i, labels.get(i));
            if (tagView != null) {
                addView(tagView);
            }
        }
    }

    public void setSelectTagListener(TagSelectListener listener) {
        this.selectListener = listener;
    }

    public interface TagSelectListener {
        public void tagSelect(int index, FeedBackLabelInfoV2 labelInfo);
    }

}
