/*
 * Shows a snack-bar popup whose look is driven by public fields of its nested builder. On binding,
 * the popup view's icon, title and subtitle, action button and close button are filled from those
 * fields. Every registered PublicApiHandler is then called with the popup. A click on the action
 * or close button dismisses the popup first and then notifies the builder's listener, if one is
 * set. The binding methods and onClick first consult a PatchProxy hook and return early when it
 * intercepts.
 */
package app.snackbar;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.kwai.library.widget.compatimageview.CompatImageView;
import com.kwai.library.widget.popup.common.PopupController;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.dialog.DialogAnimations;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifshow.annotation.api.annotation.API;
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel;

import resource.PopupIds;

import java.util.ArrayList;
import java.util.List;

import api.listener.PublicApiHandler;

@API(level = APIAccessLevel.PUBLIC)
public final class SnackBarPopup extends PopupController implements View.OnClickListener {
    public SnackBarPopup(SnackBarBuilder builder) {
        super(builder);
    }

    @Override
    public void bindContent(@Nullable Bundle savedInstanceState) {
        if(PatchProxy.applyVoidOneRefs(savedInstanceState, this, SnackBarPopup.class, "1")) {
            return;
        }
        // Without a popup view there is nothing to bind, so the handlers below are skipped as
        // well.
        if (getPopupView() == null) {
            return;
        }
        bindIcon(getPopupView());
        bindTitle(getPopupView());
        bindActionButton(getPopupView());
        bindCloseButton(getPopupView());
        // Handlers run only after every view has been bound, so they see the final bound state.
        for (PublicApiHandler handler : getBuilder().callbacks) {
            handler.handle(this);
        }
    }

    @NonNull
    public SnackBarBuilder getBuilder() {
        // The cast holds because the only constructor takes a SnackBarBuilder.
        return (SnackBarBuilder) builder;
    }

    public final void bindIcon(View contentView) {
        if(PatchProxy.applyVoidOneRefs(contentView, this, SnackBarPopup.class, "2")) {
            return;
        }
        ImageView iconView = contentView.findViewById(PopupIds.iconViewId);
        if (iconView == null) return;
        SnackBarBuilder builder = getBuilder();
        // A URI takes precedence over a drawable, but only when the view is a CompatImageView. For
        // example, a URI with a plain ImageView and no drawable ends with the icon hidden.
        if (builder.iconUri != null && iconView instanceof CompatImageView) {
            iconView.setVisibility(View.VISIBLE);
            CompatImageView avatarImageView = (CompatImageView) iconView;
            avatarImageView.setCompatImageUri(builder.iconUri);
        } else if (builder.iconDrawable != null) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageDrawable(builder.iconDrawable);
        } else {
            iconView.setVisibility(View.GONE);
        }
    }

    public final void bindTitle(View contentView) {
        if(PatchProxy.applyVoidOneRefs(contentView, this, SnackBarPopup.class, "3")) {
            return;
        }
        SnackBarBuilder builder = getBuilder();
        TextView titleTv = contentView.findViewById(PopupIds.titleViewId);
        TextView textView = contentView.findViewById(PopupIds.subtitleViewId);
        titleTv.setText(builder.titleText);
        // With a subtitle, the title is capped at one line and the subtitle is shown. Without one,
        // the title may use two lines and the subtitle keeps whatever visibility the layout gave
        // it.
        if (!TextUtils.isEmpty(builder.subtitleText)) {
            textView.setText(builder.subtitleText);
            titleTv.setMaxLines(1);
            textView.setVisibility(View.VISIBLE);
        } else {
            titleTv.setMaxLines(2);
        }
    }

    public final void bindActionButton(View contentView) {
        if(PatchProxy.applyVoidOneRefs(contentView, this, SnackBarPopup.class, "4")) {
            return;
        }
        Button actionView = contentView.findViewById(PopupIds.actionButtonId);
        if (actionView == null) {
            return;
        }
        // The button is made visible here and hidden again below when there is no action text, so
        // its final visibility depends only on actionText.
        actionView.setVisibility(View.VISIBLE);
        SnackBarBuilder builder = getBuilder();
        if (builder.actionBackground != null) {
            actionView.setBackground(builder.actionBackground);
        }
        if (!TextUtils.isEmpty(builder.actionText)) {
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(builder.actionText);
        } else {
            actionView.setVisibility(View.GONE);
        }
        // The listener is set even when the button is hidden; onClick tells the buttons apart by
        // id.
        actionView.setOnClickListener(this);
    }

    public final void bindCloseButton(View contentView) {
        if(PatchProxy.applyVoidOneRefs(contentView, this, SnackBarPopup.class, "5")) {
            return;
        }
        View closeView = contentView.findViewById(PopupIds.closeViewId);
        if (closeView == null) {
            return;
        }
        // The button is hidden unless the builder is closeable, but it is still wired to onClick.
        closeView.setVisibility(getBuilder().isCloseable() ? View.VISIBLE : View.GONE);
        closeView.setOnClickListener(this);
    }

    @Override
    public boolean isCancelable() {
        // Reported as never cancelable, whatever the builder's dismissOnOutsideTouch field holds.
        return false;
    }

    @Override
    public void onClick(View v) {
        if(PatchProxy.applyVoidOneRefs(v, this, SnackBarPopup.class, "6")) {
            return;
        }
        // In both branches, dismissal happens before the listener call; clicks on any other view
        // id are ignored.
        if (v.getId() == PopupIds.closeViewId) {
            dismiss();
            if (getBuilder().actionListener != null) {
                getBuilder().actionListener.onCloseClick(v);
            }
        } else if (v.getId() == PopupIds.actionButtonId) {
            dismiss();
            if (getBuilder().actionListener != null) {
                getBuilder().actionListener.onActionClick(v);
            }
        }
    }


    /**
     * Mutable configuration that the popup reads at bind time. Its fields are public and set
     * directly, with no checks.
     */
    @API(level = APIAccessLevel.PUBLIC)
    public static final class SnackBarBuilder extends PopupController.Builder {
        @StyleRes
        public int styleResId = -1;
        public Drawable iconDrawable;
        public Uri iconUri;
        public CharSequence titleText;
        public CharSequence subtitleText;
        public Drawable actionBackground;
        public CharSequence actionText;
        public SnackBarListener actionListener;
        public boolean closeable;
        public float cornerRadius;
        public boolean autoDismiss;
        public boolean dismissOnOutsideTouch;
        /**
         * Starts empty and non-null, so bindContent can iterate it without a null check.
         */
        public List<PublicApiHandler> callbacks = new ArrayList<>();

        public SnackBarBuilder(@NonNull Activity activity) {
            super(activity);
            // Fixes the popup type tag, the exclusion mode and the dialog enter and exit
            // animations for every snack bar built this way.
            type = "popup_type_snack_bar";
            excluded = PopupInterface.Excluded.NOT_AGAINST;
            enterAnimation = DialogAnimations.enterAnimation();
            exitAnimation = DialogAnimations.exitAnimation();
        }

        @Override
        public SnackBarPopup create() {
            // A hook result other than the PatchProxyResult.class sentinel is returned in place of
            // a new popup.
            Object value = PatchProxy.apply(null, this, SnackBarBuilder.class, "4");
            if (value != PatchProxyResult.class) {
                return (SnackBarPopup) value;
            }
            return new SnackBarPopup(this);
        }

        public boolean isCloseable() {
            return closeable;
        }
    }
}
