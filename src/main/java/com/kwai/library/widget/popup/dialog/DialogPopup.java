/*
 * Builds and runs a business dialog on top of PopupController. DialogBuilder gathers text, image,
 * input, list and listener settings, and create() picks a default inflater when none is set before
 * it makes the DialogPopup. onShow then binds each setting onto whatever views the inflated layout
 * holds, found by PopupIds ids, and runs the builder's initializers last. Each bind step looks up
 * its view and returns quietly if the layout lacks it, so one class serves many layouts. Button,
 * row and input events come back through onClick, the row adapter and a TextWatcher, which read
 * the same live builder fields, while the input's keyboard listener stays registered until
 * onDismiss removes it.
 */
package com.kwai.library.widget.popup.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.library.widget.compatimageview.CompatImageView;
import com.kwai.library.widget.popup.common.KeyboardVisibilityUtils;
import com.kwai.library.widget.popup.common.PopupController;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.common.WidgetUtils;
import com.smile.gifshow.annotation.api.annotation.API;
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel;

import dialog.DialogInitializer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import options.DialogButtonListener;
import options.ImageSize;
import options.InputChangeListener;
import options.ItemClickListener;
import options.SelectionListener;

import resource.PopupIds;

import screen.ScreenUtils;

import app.resource2.ResourceUtils;

import com.kuaishou.merchantshop.R;

/**
 * 提供与业务相关的弹窗样式模版，支持通过代码以及传入xml两种方式来自定义弹窗样式
 */
@API(level = APIAccessLevel.PUBLIC)
public class DialogPopup extends PopupController
        implements View.OnClickListener {

    /**
     * Casts the builder held by PopupController; the cast holds because the only constructor takes
     * a DialogBuilder.
     */
    @NonNull
    public DialogBuilder getBuilder() {
        return (DialogBuilder) builder;
    }

    /**
     * Set by bindInput to the layout's input view, or null when the layout has none. onDismiss and
     * notifyInputChanged test it for null before touching the keyboard or the listener.
     */
    public EditText editText;

    /**
     * Made and registered in bindInput; onDismiss unregisters this same instance, so it must not
     * be replaced while the dialog shows.
     */
    public KeyboardVisibilityUtils.OnKeyboardVisibilityListener keyboardListener;

    public DialogPopup(DialogBuilder builder) {
        super(builder);
    }

    /** When the dialog was made (ms); of two queued dialogs of equal rank the older goes first. */
    private final long createTime = System.currentTimeMillis();

    public long getCreateTime() {
        return createTime;
    }

    /** Whether the builder asked this dialog to go ahead of every other queued dialog. */
    public boolean isTopPriority() {
        // Reads the flag live from the builder, so a change made to the builder after creation is
        // seen here.
        return builder.topPriority;
    }

    /** Whether the dialog may show now: it is not up already and its activity is not finishing. */
    public boolean canShow() {
        // Both conditions must hold; a dialog that is already showing returns false even when its
        // activity is alive.
        return !isShowing() && !getActivity().isFinishing();
    }

    /** Drops the dialog unshown: a queued one leaves the queue and its listener hears onDiscard. */
    public void discard() {
        // Delegates to dismiss() with no argument, unlike the button paths, which pass a code.
        dismiss();
    }

    @Override
    public void onDismiss(@Nullable Bundle savedInstanceState) {
        // Only a layout with an input registered the keyboard listener, so this null check keeps
        // the step off for dialogs without input. The soft keyboard is then hidden through the
        // input's window token.
        if (editText != null) {
            KeyboardVisibilityUtils.unregisterListener(getActivity().getWindow(), keyboardListener);
            WidgetUtils.hideSoftInput(editText.getWindowToken());
        }
    }

    @Override
    public void onShow(@Nullable Bundle savedInstanceState) {
        // Each step finds its view by id and skips when the layout lacks it, so any layout may
        // hold any subset of these parts.
        bindTitle();
        bindIcon();
        bindMessage();
        bindFooter();
        bindButtons();
        bindCustomView();
        bindInput();
        bindList();

        // Initializers run after every bind step, so they see the bound views and can override
        // what the steps set. They run in the order they were added, on every show.
        for (DialogInitializer<DialogPopup> initializer : getBuilder().initializers) {
            initializer.apply(this);
        }
    }

    @Override
    public boolean isBackPressHandled() {
        // Returns false for every dialog, so this class itself never consumes a back press.
        return false;
    }

    /**
     * A resource id of 0 means no margin was set and yields 0 without a lookup; otherwise the
     * dimension is read in pixels as a float. bindImage passes the builder's margin ids through
     * here.
     */
    public final float getDimensionPixels(@DimenRes int id) {
        if (id == 0) {
            return 0;
        }
        return rootView.getResources().getDimension(id);
    }

    /**
     * 处理按钮的点击事件
     */
    @Override
    public final void onClick(View v) {
        // Dispatch is by view id, so any view carrying one of the three ids reaches the matching
        // branch. The positive branch dismisses with code 4, while the other two cancel with code
        // 3.
        DialogBuilder builder = (DialogBuilder) this.builder;
        int id = v.getId();
        if (id == PopupIds.positive) {
            if (builder.firstButtonListener != null) {
                builder.firstButtonListener.onClick(this, v);
            }
            // The three notify calls are each gated by a builder flag. The item click runs unless
            // showInput is set, and the selection runs unless showConfirm is set. The input change
            // runs unless inputChangeEnabled is set; when that flag is set, the TextWatcher
            // reports every edit instead.
            if (!builder.showInput) {
                notifyItemClick(null);
            }

            if (!builder.showConfirm) {
                notifySelectionChanged();
            }

            if (!builder.inputChangeEnabled) {
                notifyInputChanged();
            }

            // The user listener and the notify calls run before dismissal, so they still see the
            // dialog's views and input text.
            if (builder.dismissOnClick) {
                dismiss(4);
            }
        } else if (id == PopupIds.negative) {
            if (builder.secondButtonListener != null) {
                builder.secondButtonListener.onClick(this, v);
            }

            // With dismissOnClick false the dialog stays up and only the second listener runs.
            if (builder.dismissOnClick) {
                cancel(3);
            }
        } else if (id == PopupIds.close) {
            if (builder.thirdButtonListener != null) {
                builder.thirdButtonListener.onClick(this, v);
            }

            if (builder.dismissOnClick) {
                cancel(3);
            }
        }
    }

    /**
     * Passes the builder's selectedPosition, which is -1 unless setSelectedPosition or a row tap
     * changed it. The button path passes a null view and the row path passes the tapped row.
     */
    public final void notifyItemClick(@Nullable View view) {
        DialogBuilder builder = getBuilder();
        if (builder.itemListener == null) {
            return;
        }

        builder.itemListener.onItemClick(this, view, builder.selectedPosition);
    }

    /**
     * The selection list is sorted in place before the listener gets it, so the listener receives
     * the builder's own list in ascending order: [5, 1, 3] becomes [1, 3, 5].
     */
    public final void notifySelectionChanged() {
        DialogBuilder builder = getBuilder();
        if (builder.cancelListener == null) {
            return;
        }

        Collections.sort(builder.selectableItems);
        builder.cancelListener.onSelected(this, builder.selectableItems);
    }

    /**
     * Reports the current text once, and does nothing without a listener or without an input view
     * in the layout.
     */
    public final void notifyInputChanged() {
        InputChangeListener listener = getBuilder().inputChangeListener;
        if (listener != null && editText != null) {
            listener.onInputChanged(this, editText, editText.getText());
        }
    }

    public final void bindTitle() {
        TextView textView = (TextView) findView(PopupIds.title);
        if (textView == null) {
            return;
        }

        DialogBuilder builder = getBuilder();

        // Builder text wins. Without it, text already in the layout keeps the view visible and an
        // empty view is set to GONE; bindMessage and bindFooter follow the same rule.
        if (!TextUtils.isEmpty(builder.title)) {
            textView.setText(builder.title);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(TextUtils.isEmpty(textView.getText()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The icon shows only with a non-empty title and a nonzero icon resource; otherwise the icon
     * and its spacer keep whatever visibility the layout gave them. A title icon view that is not
     * an ImageView is ignored.
     */
    public final void bindIcon() {
        DialogBuilder builder = getBuilder();

        CharSequence title = builder.getTitle();
        int icon = builder.getIconRes();
        if (!TextUtils.isEmpty(title) && icon != 0) {
            View iconView = findView(PopupIds.titleIcon);
            if (iconView instanceof ImageView) {
                ImageView imageView = (ImageView) iconView;
                imageView.setImageResource(icon);
                imageView.setVisibility(View.VISIBLE);
                // With no click listener in the builder, any listener already on the view stays in
                // place.
                View.OnClickListener listener = builder.getIconClickListener();
                if (listener != null) {
                    imageView.setOnClickListener(listener);
                }

                View iconSpace = findView(PopupIds.titleIconSpace);
                if (iconSpace != null) {
                    iconSpace.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 绑定消息内容
     */
    public final void bindMessage() {
        TextView textView = (TextView) findView(PopupIds.message);
        if (textView == null) {
            return;
        }

        final DialogBuilder builder = getBuilder();
        // The link movement method is set only together with builder text, so text already in the
        // layout does not get it.
        if (!TextUtils.isEmpty(builder.message)) {
            textView.setText(builder.message);
            // 如果有 a 标签则需要有这个才可以生效
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(TextUtils.isEmpty(textView.getText()) ? View.GONE : View.VISIBLE);
        }

        // titleGravity is applied to the message view, not the title. It runs after layout because
        // the default rule needs getLineCount, which reflects the text only once it has been laid
        // out.
        final int gravity = builder.titleGravity;
        WidgetUtils.runAfterLayout(textView, () -> applyGravity(gravity, textView));
    }

    /**
     * A nonzero gravity is always applied. With 0, text longer than three lines becomes left
     * aligned and vertically centred, and shorter text keeps the layout's gravity: 5 lines gives
     * LEFT|CENTER_VERTICAL, while 3 lines is left unchanged.
     */
    private static void applyGravity(int gravity, TextView textView) {
        if (gravity != 0) {
            textView.setGravity(gravity);
        } else {
            if (textView.getLineCount() > 3) {
                textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }
        }
    }

    /**
     * 绑定底部描述信息
     */
    public final void bindFooter() {
        TextView textView = (TextView) findView(PopupIds.footer);
        if (textView == null) {
            return;
        }

        final DialogBuilder builder = getBuilder();
        if (!TextUtils.isEmpty(builder.footerText)) {
            textView.setText(builder.footerText);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(TextUtils.isEmpty(textView.getText()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 用自定义的 view 替换某个占位的view，如果该占位view是 ImageView，则直接进行设置
     */
    public final void bindCustomView() {
        // A custom view always takes the placeholder's place. Only without one is an image
        // placeholder filled from the builder's image settings; any other placeholder is left as
        // it is.
        View placeHolder = findView(PopupIds.placeholder);
        if (placeHolder == null) {
            return;
        }

        final DialogBuilder builder = getBuilder();
        View customView = builder.customView;
        if (customView != null) {
            replaceView(placeHolder, customView);
        } else if (placeHolder instanceof CompatImageView) {
            bindImage((CompatImageView) placeHolder, builder);
        }
    }

    /**
     * Applies margins, scale type, the optional resource and the size, then the source. A drawable
     * is used first, then a URI; with neither, the view hides unless it already holds something to
     * show.
     */
    public final void bindImage(CompatImageView image, DialogBuilder builder) {
        image.setMargins(getDimensionPixels(builder.imageMarginLeft), getDimensionPixels(builder.imageMarginTop),
                getDimensionPixels(builder.imageMarginRight), getDimensionPixels(builder.imageMarginBottom));
        image.setCompatScaleType(builder.imageScaleType);

        // -1 is the unset value from DialogBuilder; any other value is passed to both hierarchy
        // calls.
        if (builder.imageRes != -1) {
            image.getHierarchy().F(builder.imageRes);
            image.getHierarchy().A(builder.imageRes);
        }

        ViewGroup.LayoutParams params = image.getLayoutParams();
        // Size is applied only when the view already has layout params to edit. WRAP_CONTENT in
        // both dimensions caps the image at 96 dp tall and 120 dp wide; otherwise a positive
        // aspect ratio is applied, and a zero or negative one is ignored.
        if (builder.imageSize != null && params != null) {
            params.width = builder.imageSize.getWidth();
            params.height = builder.imageSize.getHeight();
            if (builder.imageSize.getWidth() == ViewGroup.LayoutParams.WRAP_CONTENT
                    && builder.imageSize.getHeight() == ViewGroup.LayoutParams.WRAP_CONTENT) {
                image.setMaxHeight(ResourceUtils.dpToPx(96));
                image.setMaxWidth(ResourceUtils.dpToPx(120));
            } else if (builder.imageSize.getAspectRatio() > 0) {
                image.setAspectRatio(builder.imageSize.getAspectRatio());
            }
            image.setLayoutParams(params);
        }

        // A drawable is shown at once, and the builder's scale type is set on the view again on
        // this path.
        if (builder.iconDrawable != null) {
            image.setImageDrawable(builder.iconDrawable);
            image.setScaleType(builder.imageScaleType);
            image.setVisibility(View.VISIBLE);
        } else if (builder.imageUri != null) {
            image.setImageDrawable(null);
            // The drawable is cleared first, so an earlier image does not show while the URI
            // loads. With autoHideIcon, visibility and URI are applied 150 ms later; otherwise
            // both happen now.
            if (builder.autoHideIcon) {
                image.postDelayed(() -> showImage(image, builder), 150);
            } else {
                image.setCompatImageUri(builder.imageUri);
                image.setVisibility(View.VISIBLE);
            }
        } else {
            Drawable drawable = image.getDrawable();
            // 没有 Drawable，或 Drawable 为该类型但未设置 controller 时隐藏
            image.setVisibility(drawable == null || (drawable instanceof com.facebook.drawee.generic.RootDrawable && image.getController() == null) ? View.GONE : View.VISIBLE);
        }
    }

    private static void showImage(CompatImageView imageView, DialogBuilder builder) {
        imageView.setVisibility(View.VISIBLE);
        imageView.setCompatImageUri(builder.imageUri);
    }

    /**
     * The custom view takes the placeholder's index and layout params, so it lands in the same
     * slot with the same size rules. A placeholder without a ViewGroup parent, or not found in it,
     * leaves the layout unchanged. customView must have no parent yet, since ViewGroup.addView
     * throws for a view that already has one.
     */
    public final void replaceView(View placeHolder, View customView) {
        ViewParent parent = placeHolder.getParent();
        if (!(parent instanceof ViewGroup)) {
            return;
        }

        ViewGroup vg = (ViewGroup) parent;
        int index = vg.indexOfChild(placeHolder);
        if (index == -1) {
            return;
        }

        ViewGroup.LayoutParams params = placeHolder.getLayoutParams();
        vg.removeView(placeHolder);
        vg.addView(customView, index, params);
    }

    /**
     * 绑定按钮，未设置文本的按钮默认隐藏
     */
    public final void bindButtons() {
        // Positive and negative follow the text rule of bindTitle and get this dialog as click
        // listener only when visible, so a hidden button is not wired to onClick here. The close
        // view's visibility comes only from cancelButtonVisible, and it gets the listener either
        // way.
        DialogBuilder builder = getBuilder();

        TextView firstTextView = (TextView) findView(PopupIds.positive);
        if (firstTextView != null) {
            if (!TextUtils.isEmpty(builder.positiveText)) {
                firstTextView.setText(builder.positiveText);
                firstTextView.setVisibility(View.VISIBLE);
            } else {
                firstTextView.setVisibility(TextUtils.isEmpty(firstTextView.getText()) ? View.GONE : View.VISIBLE);
            }
            if (firstTextView.getVisibility() == View.VISIBLE) {
                firstTextView.setOnClickListener(this);
            }
        }

        TextView secondTextView = (TextView) findView(PopupIds.negative);
        if (secondTextView != null) {
            if (!TextUtils.isEmpty(builder.negativeText)) {
                secondTextView.setText(builder.negativeText);
                secondTextView.setVisibility(View.VISIBLE);
            } else {
                secondTextView.setVisibility(TextUtils.isEmpty(secondTextView.getText()) ? View.GONE : View.VISIBLE);
            }
            if (secondTextView.getVisibility() == View.VISIBLE) {
                secondTextView.setOnClickListener(this);
            }
        }

        View cancelView = findView(PopupIds.close);
        if (cancelView != null) {
            cancelView.setVisibility(builder.cancelButtonVisible ? View.VISIBLE : View.GONE);
            cancelView.setOnClickListener(this);
        }
    }

    public final void bindInput() {
        editText = (EditText) findView(PopupIds.input);
        if (editText == null) {
            return;
        }
        final DialogBuilder builder = getBuilder();
        // inputHint is used as the hint, and inputText as the initial text, with the cursor placed
        // at its end.
        if (!TextUtils.isEmpty(builder.inputHint)) {
            editText.setHint(builder.inputHint);
        }
        if (!TextUtils.isEmpty(builder.inputText)) {
            editText.setText(builder.inputText);
            editText.setSelection(builder.inputText.length());
        }
        final View clearButton = findView(PopupIds.inputClear);
        // The clear button works only when the builder allows it and the layout has one. It starts
        // visible only if the input already holds text, and the input's right padding becomes 30
        // dp to leave room for it.
        final boolean clearVisible = builder.inputCancelable && clearButton != null;
        if (clearVisible) {
            if (!TextUtils.isEmpty(editText.getText().toString())) {
                clearButton.setVisibility(View.VISIBLE);
            }
            editText.setPadding(editText.getPaddingLeft(), editText.getPaddingTop(),
                    ScreenUtils.dip2px(getActivity(), 30), editText.getPaddingBottom());
            clearButton.setOnClickListener(this::clearInput);
        }
        // maxLines defaults to 1 in the builder.
        editText.setMaxLines(builder.maxLines);
        // -1 means no input type was set, so the layout's own input type and transformation stay.
        if (builder.inputType != -1) {
            editText.setInputType(builder.inputType);
            // 除可见密码外，带有密码变体的输入类型以密码形式显示
            if ((builder.inputType & InputType.TYPE_MASK_VARIATION) != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD && ((builder.inputType & 0x80)
                    == InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }

        // The starting enabled state of the positive button is set only when a length limit
        // exists. Without limits, the button keeps its layout state until the first edit.
        if (builder.minInputLength > 0 || builder.maxInputLength > 0) {
            updateConfirmEnabled(editText.getText());
        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit re-evaluates the positive button, whatever the limits.
                onInputText(DialogPopup.this, s);
                if (builder.inputChangeEnabled) {
                    InputChangeListener listener = builder.inputChangeListener;
                    if (listener != null) {
                        listener.onInputChanged(DialogPopup.this, editText, s);
                    }
                }
                // Tracks the text so the clear button hides when the input becomes empty and shows
                // again once it holds text.
                if (clearVisible) {
                    if (TextUtils.isEmpty(s)) {
                        clearButton.setVisibility(View.GONE);
                    } else {
                        clearButton.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // When the keyboard shows, the root view moves up by half of heightDiff: 600 px gives
        // translationY -300. Hiding resets it to 0.
        keyboardListener = new KeyboardVisibilityUtils.OnKeyboardVisibilityListener() {
            @Override
            public void onKeyboardShow(int heightDiff) {
                getPopupViewForShow(DialogPopup.this).setTranslationY(-(heightDiff >> 1));
            }

            @Override
            public void onKeyboardHide(int heightDiff) {
                getPopupViewForHide(DialogPopup.this).setTranslationY(0);
            }
        };

        // An anchored popup watches its anchor view and waits 100 ms before showing the keyboard;
        // otherwise the activity's decor view is watched with no delay.
        long waitingTime;
        View watchedView;
        if (this.builder.isAnchored()) {
            waitingTime = 100;
            watchedView = anchorView;
        } else {
            waitingTime = 0;
            watchedView = getActivity().getWindow().getDecorView();
        }
        KeyboardVisibilityUtils.registerListener(watchedView, keyboardListener);
        // Focus and keyboard are requested only after the input has been laid out.
        WidgetUtils.runAfterLayout(this.editText, () -> requestInputFocus(waitingTime));
    }

    /**
     * This helper and the next one both return the same rootView, so show and hide move one view.
     */
    private static View getPopupViewForShow(DialogPopup popup) {
        return popup.rootView;
    }

    private static View getPopupViewForHide(DialogPopup popup) {
        return popup.rootView;
    }

    /**
     * @param delay 请求输入焦点的延迟
     */
    private void requestInputFocus(long delay) {
        WidgetUtils.showSoftInputDelayed(editText, delay);
    }

    /**
     * setText("") fires the TextWatcher with empty text, which hides the clear button and
     * re-checks the positive button. Focus and the keyboard then return to the input.
     */
    private void clearInput(View v) {
        editText.setText("");
        editText.requestFocus();
        WidgetUtils.showSoftInput(editText);
    }

    /**
     * A layout manager from the builder is reused; otherwise a vertical LinearLayoutManager is
     * made and stored back in the builder, which scrollToPosition relies on later.
     */
    public final void bindList() {
        RecyclerView view = (RecyclerView) findView(PopupIds.recyclerView);
        if (view == null) {
            return;
        }

        final DialogBuilder builder = getBuilder();
        if (builder.layoutManager != null) {
            view.setLayoutManager(builder.layoutManager);
        } else {
            builder.layoutManager = new LinearLayoutManager(getActivity());
            view.setLayoutManager(builder.layoutManager);
        }

        // Sorting here makes the first entry the lowest selectable position, which
        // scrollToSelected uses when selectedPosition is unset. The adapter set here may be null
        // when neither the builder nor DefaultViewInflater supplied one.
        Collections.sort(builder.selectableItems);
        view.setAdapter(builder.adapter);
        WidgetUtils.runAfterLayout(view, () -> scrollToSelected(builder, view));
    }

    private static void scrollToSelected(DialogBuilder builder, RecyclerView view) {
        // A set selectedPosition wins. Otherwise the lowest selectable item is used, and with
        // neither there is nothing to scroll. For example, selectedPosition -1 and selectableItems
        // [2, 7] scroll to 2.
        int selectedPosition = builder.selectedPosition > -1 ? builder.selectedPosition : (builder.selectableItems.size() > 0 ? builder.selectableItems.get(0) : -1);

        if (selectedPosition < 0) {
            return;
        }

        int finalSelectedPosition = selectedPosition;
        // Posted to the view's queue, so the scroll runs after the current after-layout callback
        // returns.
        view.post(() -> scrollToPosition(builder, finalSelectedPosition));
    }

    private static void scrollToPosition(DialogBuilder builder, int finalSelectedPosition) {
        builder.layoutManager.scrollToPosition(finalSelectedPosition);
    }

    private static void onInputText(DialogPopup popup, CharSequence s) {
        popup.updateConfirmEnabled(s);
    }

    /**
     * Checks run in order, and the first that matches disables the button: empty text when
     * confirmEnabledByDefault is false, then text shorter than minInputLength, then text longer
     * than maxInputLength. A limit of 0 or less is off. With min 2 and max 5, "a" is disabled,
     * "abc" is enabled and "abcdef" is disabled. Empty text is disabled by the min check even if
     * confirmEnabledByDefault is true.
     */
    public final void updateConfirmEnabled(CharSequence text) {
        TextView firstTextView = (TextView) findView(PopupIds.positive);
        if (firstTextView == null) {
            return;
        }

        final DialogBuilder builder = getBuilder();

        if (TextUtils.isEmpty(text) && !builder.confirmEnabledByDefault) {
            firstTextView.setEnabled(false);
        } else if (builder.minInputLength > 0
                && (TextUtils.isEmpty(text) || text.length() < builder.minInputLength)) {
            firstTextView.setEnabled(false);
        } else if (builder.maxInputLength > 0 && !TextUtils.isEmpty(text)
                && text.length() > builder.maxInputLength) {
            firstTextView.setEnabled(false);
        } else {
            firstTextView.setEnabled(true);
        }
    }

    /**
     * The view of a plain dialog. The builder's items show as rows over the buttons; a tapped row
     * becomes the selected position, goes to the item listener and dismisses the dialog like a
     * button does.
     */
    static final class DefaultViewInflater extends PopupInterface.e_2 {
        DefaultViewInflater(@LayoutRes int layoutRes) {
            super(layoutRes);
        }

        /**
         * Builds the row adapter only when the layout has a list, the builder has items and no
         * adapter was set, so a caller's adapter is never replaced; only then is the list made
         * visible. The positive button's parent is hidden when neither button text is set, which
         * also hides whatever else that parent holds.
         */
        @Override
        public void a(@NonNull PopupController popup) {
            DialogPopup dialog = (DialogPopup) popup;
            DialogBuilder builder = dialog.getBuilder();
            View list = dialog.findView(PopupIds.recyclerView);
            if (list != null && builder.items != null && builder.adapter == null) {
                builder.adapter = new ItemAdapter(dialog);
                list.setVisibility(View.VISIBLE);
            }
            View positive = dialog.findView(PopupIds.positive);
            if (positive != null && positive.getParent() instanceof View) {
                boolean buttons = !TextUtils.isEmpty(builder.positiveText) || !TextUtils.isEmpty(builder.negativeText);
                ((View) positive.getParent()).setVisibility(buttons ? View.VISIBLE : View.GONE);
            }
        }
    }

    /** One text row per item of the builder. */
    static final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Rows read items and listeners through this dialog's builder at bind and click time, so
         * builder changes show on the next bind.
         */
        private final DialogPopup dialog;

        ItemAdapter(DialogPopup dialog) {
            this.dialog = dialog;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are built in code as full-width, centred 16 sp text with a fixed colour and a
            // 48 dp minimum height. Every row has the same view type.
            TextView row = new TextView(parent.getContext());
            row.setGravity(Gravity.CENTER);
            row.setTextColor(0xFF222222);
            row.setTextSize(16);
            row.setMinHeight(ScreenUtils.dip2px(parent.getContext(), 48));
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView row = (TextView) holder.itemView;
            row.setText(dialog.getBuilder().items.get(position));
            // The position is read from the holder at click time, so a row moved since binding
            // reports its current position, or -1 once it is no longer in the adapter. It is
            // stored in selectedPosition before the item listener runs, and the dialog then
            // dismisses with the positive button's code 4.
            row.setOnClickListener(v -> {
                DialogBuilder builder = dialog.getBuilder();
                builder.selectedPosition = holder.getAdapterPosition();
                dialog.notifyItemClick(v);
                if (builder.dismissOnClick) {
                    dialog.dismiss(4);
                }
            });
        }

        @Override
        public int getItemCount() {
            // items is not null-checked; this adapter is made only by DefaultViewInflater, after
            // it saw a non-null items list.
            return dialog.getBuilder().items.size();
        }
    }

    /**
     * Holds every setting the dialog reads. The fields are public and read live during onShow and
     * on each click or edit, so a change after create() affects later binds and events. Setters
     * return the builder cast to the caller's type for chaining.
     */
    @API(level = APIAccessLevel.PUBLIC)
    public static class DialogBuilder extends PopupController.Builder {
        public List<DialogInitializer<DialogPopup>> initializers = new ArrayList<>();
        /**
         * Set by create() to the newest dialog; calling create() again replaces it.
         */
        public DialogPopup dialog;
        public CharSequence title;
        /**
         * 0 means no title icon.
         */
        @DrawableRes
        public int iconRes;
        @Nullable
        public View.OnClickListener iconClickListener;
        public CharSequence message;
        public CharSequence footerText;
        public CharSequence positiveText;
        public CharSequence negativeText;
        public Uri imageUri;
        public Drawable iconDrawable;
        /**
         * When true, a URI image appears 150 ms after binding instead of at once.
         */
        public boolean autoHideIcon = false;
        public ImageView.ScaleType imageScaleType = ImageView.ScaleType.FIT_CENTER;
        @DrawableRes
        public int imageRes = -1;
        @DimenRes
        public int imageMarginLeft;
        @DimenRes
        public int imageMarginTop;
        @DimenRes
        public int imageMarginRight;
        @DimenRes
        public int imageMarginBottom;

        public ImageSize imageSize;
        // 是否显示取消按钮
        public boolean cancelButtonVisible = true;
        public CharSequence inputText;
        public CharSequence inputHint;
        /**
         * -1 leaves the layout's input type.
         */
        public int inputType = -1;
        public int maxLines = 1;
        /**
         * Enables the clear button when the layout has one.
         */
        public boolean inputCancelable;

        /**
         * 0 makes create() use the default dialog layout.
         */
        public int layoutRes;

        public View customView;
        public RecyclerView.Adapter adapter;
        /**
         * bindList fills this in when null, and scrolling later goes through it.
         */
        public RecyclerView.LayoutManager layoutManager;

        /**
         * Null means no rows. When set and no adapter is given, DefaultViewInflater makes one row
         * per entry.
         */
        public List<CharSequence> items;

        public ItemClickListener itemListener;

        /**
         * Listeners for the positive, negative and close views, in that order.
         */
        public DialogButtonListener firstButtonListener;
        public DialogButtonListener secondButtonListener;
        public DialogButtonListener thirdButtonListener;
        /** Clicks on the cover image and on the close button, for dialog styles that show them. */
        @Nullable
        public DialogButtonListener imageClickListener;
        @Nullable
        public DialogButtonListener closeClickListener;

        /**
         * Applies to all three buttons and to row taps.
         */
        public boolean dismissOnClick = true;

        /**
         * Decides the empty-text case only when minInputLength is 0 or less.
         */
        public boolean confirmEnabledByDefault = true;
        /**
         * Lengths in chars; 0 or less turns that limit off.
         */
        public int minInputLength;
        public int maxInputLength;

        @Nullable
        public ItemClickListener confirmListener;

        /**
         * Receives the sorted selectableItems from notifySelectionChanged.
         */
        @Nullable
        public SelectionListener cancelListener;

        /**
         * When true, the listener hears every edit; when false, it hears the text once, on a
         * positive click.
         */
        public boolean inputChangeEnabled;
        @Nullable
        public InputChangeListener inputChangeListener;

        /**
         * -1 means none; a row tap overwrites it.
         */
        public int selectedPosition = -1;
        public boolean showConfirm;
        public boolean showInput;
        /**
         * Sorted in place by bindList and notifySelectionChanged.
         */
        public List<Integer> selectableItems = new ArrayList<>();

        /**
         * 0 selects the line-count rule in applyGravity.
         */
        public int titleGravity = 0;

        /**
         * Sets dialog defaults: the popup type, SAME_TYPE exclusion, a black backdrop with alpha
         * 76 (255 × 0.3 = 76.5, truncated) and the dialog enter and exit animations.
         */
        public DialogBuilder(@NonNull Activity activityContext) {
            super(activityContext);
            type = "popup_type_dialog";
            excluded = PopupInterface.Excluded.SAME_TYPE;
            // 背景是黑色,透明度为30%
            backgroundDrawable = new ColorDrawable(Color.BLACK);
            backgroundDrawable.setAlpha((int) (255 * 0.3f));
            enterAnimation = DialogAnimations.enterAnimation();
            exitAnimation = DialogAnimations.exitAnimation();
        }

        /**
         * Resolves the string through the activity, keeping any styling, then goes through
         * setTitle.
         */
        public <T extends DialogBuilder> T setTitleRes(@StringRes int title) {
            return setTitle(activity.getText(title));
        }

        /**
         * 设置 Title
         *
         * @param title 设置的 title 内容
         */
        public <T extends DialogBuilder> T setTitle(@NonNull CharSequence title) {
            this.title = title;
            // Unchecked cast: the T the caller asks for must match this builder's real class, or a
            // ClassCastException appears at the call site.
            return (T) this;
        }

        /**
         * 设置弹窗状态改变的监听
         */
        @Override
        @Deprecated
        public <T extends PopupController.Builder> T setVisibilityListener(@Nullable
                                                               PopupInterface.OnVisibilityListener listener) {
            // Stores the listener directly; null clears it.
            this.visibilityListener = listener;
            return (T)this;
        }

        /**
         *  DialogPopup 额外回调方法
         *
         *  @see DialogInitializer#apply
         */
        public <T extends DialogBuilder> T addInitializer(@NonNull DialogInitializer<DialogPopup> initializer) {
            // Initializers only accumulate, and each one added runs on every onShow.
            initializers.add(initializer);
            return (T) this;
        }

        @Override
        public DialogPopup create() {
            // A builder without a view of its own gets the plain dialog: its layoutRes if set, else
            // title, message, the items as rows and the two buttons.
            if (viewInflater == null) {
                viewInflater = new DefaultViewInflater(layoutRes != 0 ? layoutRes : R.layout.dialog_popup_default);
            }
            // Each call makes a new dialog and stores it in dialog. The inflater is chosen only
            // once, so a layoutRes set after the first create() is not picked up.
            dialog = new DialogPopup(this);
            return dialog;
        }

        /**
         * These getters return the public fields as they are, without copies.
         */
        public DialogButtonListener getThirdButtonListener() {
            return thirdButtonListener;
        }

        @Nullable
        public DialogButtonListener getImageClickListener() {
            return imageClickListener;
        }

        @Nullable
        public DialogButtonListener getCloseClickListener() {
            return closeClickListener;
        }

        public CharSequence getMessage() {
            return message;
        }

        public DialogPopup getDialog() {
            return dialog;
        }

        public Drawable getIconDrawable() {
            return iconDrawable;
        }

        public Uri getImageUri() {
            return imageUri;
        }

        public ItemClickListener getItemListener() {
            return itemListener;
        }

        public int getLayoutRes() {
            return layoutRes;
        }

        public List<CharSequence> getItems() {
            return items;
        }

        public CharSequence getNegativeText() {
            return negativeText;
        }

        public CharSequence getPositiveText() {
            return positiveText;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Nullable
        public View.OnClickListener getIconClickListener() {
            return iconClickListener;
        }

        @DrawableRes
        public int getIconRes() {
            return iconRes;
        }

        public CharSequence getTitle() {
            return title;
        }

        /**
         * 设置第三个按钮的点击事件监听
         *
         * @param listener 第三个按钮的点击事件监听
         */
        public <T extends DialogBuilder> T setThirdButtonListener(@NonNull DialogButtonListener listener) {
            this.thirdButtonListener = listener;
            return (T) this;
        }

        /**
         * 设置第二个按钮的点击事件监听
         *
         * @param listener 第二个按钮的点击事件监听
         */
        public <T extends DialogBuilder> T setSecondButtonListener(@NonNull DialogButtonListener listener) {
            this.secondButtonListener = listener;
            return (T) this;
        }

        /**
         * 设置第一个按钮的点击事件监听
         *
         * @param listener 第一个按钮的点击事件监听
         */
        public <T extends DialogBuilder> T setFirstButtonListener(@NonNull DialogButtonListener listener) {
            this.firstButtonListener = listener;
            return (T) this;
        }

        /**
         * A set adapter stops DefaultViewInflater from building the row adapter, so the builder's
         * items are not shown as rows.
         */
        public <T extends DialogBuilder> T setAdapter(@NonNull RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            return (T) this;
        }

        /**
         * 在用户点击对话框的按钮时，是否自行隐藏。默认情况下，点击后会自行关闭弹窗
         *
         * @param dismissOnClick 点击后 dismiss 弹窗
         */
        public <T extends DialogBuilder> T setDismissOnClick(boolean dismissOnClick) {
            // Also governs whether a row tap dismisses the dialog.
            this.dismissOnClick = dismissOnClick;
            return (T) this;
        }

        /**
         * 设置消息内容的 Gravity，为 0 时超过三行的内容靠左并垂直居中
         */
        public <T extends DialogBuilder> T setTitleGravity(int gravity) {
            this.titleGravity = gravity;
            return (T) this;
        }

        /**
         * 设置消息内容，默认以普通文本显示
         *
         * @param message 设置的消息内容
         */
        public <T extends DialogBuilder> T setMessageRes(@StringRes int message) {
            // Plain text: the resource is passed on with htmlText false.
            return setMessageResHtml(message, false);
        }

        /**
         * With htmlText, newlines become <br/> before parsing, since HTML parsing folds them into
         * spaces; "a\nb" then renders on two lines. Turning the text into a String first drops any
         * styling the resource had.
         */
        public <T extends DialogBuilder> T setMessageResHtml(@StringRes int message, boolean htmlText) {
            CharSequence text = activity.getText(message);
            if (htmlText) {
                text = Html.fromHtml(text.toString().replace("\n", "<br/>"));
            }
            return setMessage(text);
        }

        /**
         * 设置消息内容
         *
         * @param message 消息的内容可以是带有各样式的文本
         */
        public <T extends DialogBuilder> T setMessage(@NonNull CharSequence message) {
            this.message = message;
            return (T) this;
        }

        public <T extends DialogBuilder> T setIconDrawableRes(@DrawableRes int res) {
            // Loads the drawable from the activity's resources and passes it to setIconDrawable.
            Drawable drawable = activity.getResources().getDrawable(res);
            return setIconDrawable(drawable);
        }

        public <T extends DialogBuilder> T setIconDrawable(@NonNull Drawable drawable) {
            // A drawable takes precedence over imageUri in bindImage.
            this.iconDrawable = drawable;
            return (T) this;
        }

        /**
         * Takes dimension resource ids, resolved to pixels in bindImage; 0 for any side means no
         * margin.
         */
        public <T extends DialogBuilder> T setImageMargins(@DimenRes int left, @DimenRes int top, @DimenRes int right, @DimenRes int bottom) {
            imageMarginLeft = left;
            imageMarginTop = top;
            imageMarginRight = right;
            imageMarginBottom = bottom;
            return (T) this;
        }

        /**
         * Used only when no icon drawable is set.
         */
        public <T extends DialogBuilder> T setImageUri(@NonNull Uri uri) {
            imageUri = uri;
            return (T) this;
        }

        public <T extends DialogBuilder> T setItemListener(@Nullable ItemClickListener itemListener) {
            this.itemListener = itemListener;
            return (T) this;
        }

        public <T extends DialogBuilder> T setLayoutRes(@LayoutRes int layoutRes) {
            this.layoutRes = layoutRes;
            return (T) this;
        }

        public <T extends DialogBuilder> T setItems(@NonNull CharSequence... items) {
            // Copies the given items into a new list, replacing any earlier list.
            this.items = new ArrayList<>();
            Collections.addAll(this.items, items);
            return (T) this;
        }

        public <T extends DialogBuilder> T setNegativeTextRes(@StringRes int negativeText) {
            return setNegativeText(activity.getText(negativeText));
        }

        public <T extends DialogBuilder> T setNegativeText(@NonNull CharSequence negativeText) {
            this.negativeText = negativeText;
            return (T) this;
        }

        public <T extends DialogBuilder> T setPositiveTextRes(@StringRes int positiveText) {
            return setPositiveText(activity.getText(positiveText));
        }

        public <T extends DialogBuilder> T setPositiveText(@NonNull CharSequence positiveText) {
            this.positiveText = positiveText;
            return (T) this;
        }

        /**
         * Goes to the item listener and, in bindList, wins over selectableItems for the scroll
         * target; -1 clears it.
         */
        public <T extends DialogBuilder> T setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            return (T) this;
        }

        /**
         * Drives the close view's visibility in bindButtons.
         */
        public <T extends DialogBuilder> T setCancelButtonVisible(boolean visible) {
            cancelButtonVisible = visible;
            return (T) this;
        }
    }
}
