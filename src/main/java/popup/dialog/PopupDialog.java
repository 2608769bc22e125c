/*
 * Shows a popup dialog whose title, subtitle, message, dividers and list are filled from its
 * Builder when the popup is created. onCreate runs the binders in a fixed order: title and
 * subtitle set the shared hasContent flag, then the divider updates read that flag and the title
 * and subtitle visibility, then the message and list are bound, and finally each registered
 * DialogInitializer runs in list order. Each view is looked up by id, and the step is skipped when
 * the layout lacks that id. Taps on a visible message reach onClick, which may dismiss the dialog
 * and then calls the Builder's message listener.
 */
package popup.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifshow.annotation.api.annotation.API;
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel;

import popup.res.PopupIds;
import dialog.DialogInitializer;

import java.util.ArrayList;
import java.util.List;

@API(level = APIAccessLevel.PUBLIC)
public class PopupDialog extends com.kwai.library.widget.popup.common.PopupController implements View.OnClickListener {
    /**
     * Set to true by bindTitle or bindSubtitle when either view is shown, and never set back to
     * false in this class. Both content dividers follow it.
     */
    public boolean hasContent = false;

    public PopupDialog(Builder params) {
        super(params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // When PatchProxy returns true it has taken over the call, so no binding happens and no
        // initializer runs.
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, PopupDialog.class, "1")) {
            return;
        }

        Builder builder = getParams();
        // The callback is bound to this dialog before any view is filled.
        if (builder.lifecycleCallback != null) {
            builder.lifecycleCallback.bind(this);
        }

        // Order matters: updateButtonDivider reads the title and subtitle visibility, and both
        // divider updates read hasContent, so they must run after bindTitle and bindSubtitle.
        bindTitle();
        bindSubtitle();
        updateButtonDivider();
        updateBottomDivider();
        updateDividerVisibility();
        bindMessage();
        bindList();

        // Initializers run last and in list order, so they can change anything the binders set;
        // addInitializer decides where a new one lands.
        for (DialogInitializer<PopupDialog> it : builder.initializers) {
            it.apply(this);
        }
    }

    @NonNull
    public Builder getParams() {
        // params is typed as the parent builder; the cast holds because the constructor only
        // receives this Builder type.
        return (Builder) this.params;
    }

    public final void bindTitle() {
        if (PatchProxy.applyVoid(null, this, PopupDialog.class, "3")) {
            return;
        }
        Builder builder = getParams();
        TextView titleView = (TextView) findViewById(PopupIds.title);
        if (titleView == null) {
            return;
        }
        // The title shows when either the Builder or the layout supplies text. For example, a null
        // Builder title with layout text "Hi" keeps "Hi" visible, while both empty hides the view.
        boolean show = !(TextUtils.isEmpty(builder.title) && TextUtils.isEmpty(titleView.getText()));
        if (!show) {
            titleView.setVisibility(View.GONE);
            return;
        }

        // Builder text replaces the layout text only when it is non-empty.
        if (!TextUtils.isEmpty(builder.title)) {
            titleView.setText(builder.title);
        }
        // Fake bold draws the title bold without needing a bold typeface.
        titleView.getPaint().setFakeBoldText(true);
        titleView.setVisibility(View.VISIBLE);
        hasContent = true;
    }

    public final void bindSubtitle() {
        if (PatchProxy.applyVoid(null, this, PopupDialog.class, "4")) {
            return;
        }
        Builder builder = getParams();
        TextView subtitleView = (TextView) findViewById(PopupIds.subtitle);
        if (subtitleView == null) {
            return;
        }
        // Same rule as the title: shown if the Builder or the layout has text. Unlike the title,
        // the subtitle is not drawn bold.
        boolean show = !(TextUtils.isEmpty(builder.subtitle) && TextUtils.isEmpty(subtitleView.getText()));
        if (!show) {
            subtitleView.setVisibility(View.GONE);
            return;
        }

        if (!TextUtils.isEmpty(builder.subtitle)) {
            subtitleView.setText(builder.subtitle);
        }
        subtitleView.setVisibility(View.VISIBLE);
        hasContent = true;
    }

    public final void updateButtonDivider() {
        if (PatchProxy.applyVoid(null, this, PopupDialog.class, "5")) {
            return;
        }
        View divider = findViewById(PopupIds.titleDivider);
        if (divider == null) {
            return;
        }
        TextView titleView = (TextView) findViewById(PopupIds.title);
        TextView subtitleView = (TextView) findViewById(PopupIds.subtitle);
        // The divider appears only when both title and subtitle exist and are visible; a missing
        // or hidden one hides it.
        boolean show = titleView != null && titleView.getVisibility() == View.VISIBLE
                && subtitleView != null && subtitleView.getVisibility() == View.VISIBLE;
        divider.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public final void updateBottomDivider() {
        if (PatchProxy.applyVoid(null, this, PopupDialog.class, "6")) {
            return;
        }
        View divider = findViewById(PopupIds.bottomDivider);
        if (divider == null) {
            return;
        }
        // Reads hasContent, so it is only correct after bindTitle and bindSubtitle have run.
        divider.setVisibility(hasContent ? View.VISIBLE : View.GONE);
    }

    public final void updateDividerVisibility() {
        if (PatchProxy.applyVoid(null, this, PopupDialog.class, "7")) {
            return;
        }
        View divider = findViewById(PopupIds.divider);
        if (divider == null) {
            return;
        }
        divider.setVisibility(hasContent ? View.VISIBLE : View.GONE);
    }

    public final void bindMessage() {
        if (PatchProxy.applyVoid(null, this, PopupDialog.class, "8")) {
            return;
        }
        Builder builder = getParams();
        TextView contentView = (TextView) findViewById(PopupIds.message);
        if (contentView == null) {
            return;
        }
        // A non-empty Builder message replaces the layout text. Otherwise the view stays visible
        // only if the layout already holds text.
        if (!TextUtils.isEmpty(builder.message)) {
            contentView.setText(builder.message);
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(TextUtils.isEmpty(contentView.getText()) ? View.GONE : View.VISIBLE);
        }
        // Only a visible message gets the click listener that routes taps to onClick.
        if (contentView.getVisibility() == View.VISIBLE) {
            contentView.setOnClickListener(this);
        }
        // Applied whether or not the message is shown.
        contentView.getPaint().setFakeBoldText(true);
    }

    public final void bindList() {
        if (PatchProxy.applyVoid(null, this, PopupDialog.class, "9")) {
            return;
        }
        RecyclerView listView = (RecyclerView) findViewById(PopupIds.list);
        if (listView == null) {
            return;
        }
        Builder builder = getParams();
        // A new vertical LinearLayoutManager is set on every call. A null Builder adapter leaves
        // the list without items.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        listView.setLayoutManager(mLayoutManager);
        listView.setAdapter(builder.adapter);
    }

    @Override
    public boolean isCancelable() {
        // Fixed at false whatever the Builder holds.
        return false;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.applyVoidOneRefs(v, this, PopupDialog.class, "2")) {
            return;
        }
        Builder builder = (Builder) this.params;

        // Only taps on the message view are handled; clicks on any other view do nothing here.
        if (v.getId() == PopupIds.message) {
            if (builder.dismissOnButtonClick) {
                // The dismiss happens before messageClickListener runs whenever
                // dismissOnButtonClick is set, which is the default.
                dismiss(3);
            }
            if (builder.messageClickListener != null) {
                builder.messageClickListener.onClick(this, v);
            }
        }
    }

    @API(level = APIAccessLevel.PUBLIC)
    public static class Builder extends com.kwai.library.widget.popup.common.PopupController.Builder {

        public DialogListeners.CancelListener cancelListener;

        /**
         * Read by onClick: when true, a message tap dismisses the dialog before the listener is
         * called.
         */
        public boolean dismissOnButtonClick = true;

        /**
         * The message to be shown
         */
        public CharSequence message;

        /**
         * 超链接或者按钮点击监听器
         */
        public DialogListeners.ViewClickListener messageClickListener;

        /**
         * 标题
         */
        public CharSequence title;

        /**
         * 副标题
         */
        public CharSequence subtitle;

        /**
         * When not null, it is bound to the dialog at the start of onCreate.
         */
        public ItemBinder lifecycleCallback;

        /**
         * 列表点击监听器
         */
        public DialogListeners.ItemClickListener itemClickListener;

        /**
         * A mutable list applied in order at the end of onCreate.
         */
        public List<DialogInitializer<PopupDialog>> initializers = new ArrayList<>();

        /**
         * items
         */
        public List<ChatParams> items;
        /**
         * Handed to the RecyclerView by bindList and may be null.
         */
        public RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter;

        @Deprecated
        @LayoutRes
        public int layoutRes = -1;

        public boolean dismissOnItemClick = true;

        /**
         * Holds the last dialog built by create, and getDialog returns it.
         */
        public PopupDialog dialog;

        public Builder(@NonNull Activity activity) {
            super(activity);
            popupType = "popup_type_dialog";
            excluded = PopupInterface.Excluded.SAME_TYPE;
            // Dimmed backdrop: black at alpha 76 of 255, about 30% opacity.
            background = new android.graphics.drawable.ColorDrawable(Color.BLACK);
            background.setAlpha(76);
            setShowAnimatorCallback(com.kwai.library.widget.popup.common.DefaultAnimators::showAnimator);
            setDismissAnimatorCallback(com.kwai.library.widget.popup.common.DefaultAnimators::dismissAnimator);
        }

        @Override
        public PopupDialog create() {
            // A patched result replaces creation. Otherwise the new dialog is also stored in the
            // dialog field.
            Object o = PatchProxy.apply(null, this, Builder.class, "1");
            if (o != PatchProxyResult.class) {
                return (PopupDialog) o;
            }
            return dialog = new PopupDialog(this);
        }

        /**
         * Adds a {@link DialogInitializer} at the specific position of the initializers' list in
         * this Builder.
         *
         * @param index       the index at which the specified DialogInitializer is to be
         *                    added
         * @param initializer the DialogInitializer to add
         * @param <T>         the kind of builder
         */
        @SuppressWarnings("unchecked")
        public <T extends Builder> T addInitializer(int index, @NonNull DialogInitializer<PopupDialog> initializer) {
            // The patch lookup only happens when PatchProxy reports support for Builder.
            if (PatchProxy.isSupport(Builder.class)) {
                Object o = PatchProxy.applyTwoRefs(index, initializer, this, Builder.class, "3");
                if (o != PatchProxyResult.class) {
                    return (T) o;
                }
            }
            // List.add shifts later entries back. With two initializers, index 0 makes the new one
            // run first and index 2 appends it. An index below 0 or above the size throws
            // IndexOutOfBoundsException.
            this.initializers.add(index, initializer);
            // The unchecked cast lets subclass builders keep chaining in their own type. A wrong T
            // at the call site only fails with ClassCastException where the result is used.
            return (T) this;
        }

        @SuppressWarnings("unused")
        public PopupDialog getDialog() {
            return dialog;
        }

        /**
         * 设置列表 Adapter
         *
         * @param adapter Adapter
         */
        @SuppressWarnings("unchecked")
        public <T extends Builder> T setAdapter(@NonNull RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
            this.adapter = adapter;
            return (T) this;
        }

        /**
         * 设置提示内容
         *
         * @param resId 提示内容的资源id
         */
        @SuppressWarnings("unchecked")
        public <T extends Builder> T setMessageRes(@StringRes int resId) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object o = PatchProxy.applyOneRefs(resId, this, Builder.class, "10");
                if (o != PatchProxyResult.class) {
                    return (T) o;
                }
            }

            // The string resource is read through the Builder's context and stored through
            // setMessage; getText keeps any styling in the CharSequence.
            return setMessage(context.getText(resId));
        }

        /**
         * 设置提示内容
         *
         * @param message 提示内容
         */
        @SuppressWarnings("unchecked")
        public <T extends Builder> T setMessage(@NonNull CharSequence message) {
            this.message = message;
            return (T) this;
        }

        /**
         * 设置列表点击事件
         *
         * @param itemClickListener ItemClickListener
         */
        @SuppressWarnings("unchecked")
        public <T extends Builder> T setItemClickListener(@Nullable DialogListeners.ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            return (T) this;
        }

        /**
         * @param items items
         */
        @SuppressWarnings("unchecked")
        public <T extends Builder> T setItems(@NonNull List<ChatParams> items) {
            this.items = items;
            return (T) this;
        }

        @Deprecated
        @SuppressWarnings("unchecked")
        public <T extends Builder> T setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
            return (T) this;
        }
    }
}
