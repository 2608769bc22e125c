/*
 * Adjusts a dialog popup's title and content area, then runs the base initializer. With an icon
 * present, the title is limited to one line; without one, it may use two lines, and in both cases
 * it ends with an ellipsis. The title gets no top padding and a 13dp bottom padding, and the
 * content area gets an 11dp top margin.
 */
package app.ui2;

import app.resources.ResourceIds;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.resource2.ResourceUtils;

import com.kwai.library.widget.compatimageview.CompatImageView;
import com.kwai.library.widget.popup.dialog.DialogPopup;
import com.kwai.robust.PatchProxy;

import app.popup.BaseDialogInitializer;

public class TextCardStyle extends BaseDialogInitializer {
    @Override
    public void apply(@NonNull DialogPopup dialogPopup) {
        if (PatchProxy.applyVoidOneRefs(dialogPopup, this, TextCardStyle.class, "1")) {
            return;
        }

        // getPopupView is not null-checked, so a popup without a view would fail on the
        // findViewById call below.
        View root = dialogPopup.getPopupView();
        TextView titleTextView = root.findViewById(ResourceIds.title);
        LinearLayout contentLayout = root.findViewById(ResourceIds.contentLayout);
        if (titleTextView != null) {
            CompatImageView iconImageView = root.findViewById(ResourceIds.icon);
            if (iconImageView != null) {
                iconImageView.setCompatScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            //有图标时标题只显示一行
            titleTextView.setMaxLines(iconImageView == null ? 2 : 1);
            titleTextView.setEllipsize(TextUtils.TruncateAt.END);
            titleTextView.setLineSpacing(0, 1.0f);
            titleTextView.setPadding(titleTextView.getPaddingLeft(), 0,
                    titleTextView.getPaddingRight(), ResourceUtils.dpToPx(13f));
        }

        if (contentLayout != null) {
            // The cast needs contentLayout's parent to be a LinearLayout; any other parent type
            // would throw a ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
            layoutParams.topMargin = ResourceUtils.dpToPx(11f);
            contentLayout.setLayoutParams(layoutParams);
        }
        //下边调用继承关系链上的部分
        super.apply(dialogPopup);
    }
}
