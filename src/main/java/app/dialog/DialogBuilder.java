/*
 * Builds a bottom-anchored list dialog: callers set the public fields or chained setters, add
 * DialogItem rows, then call create() or show(). create() reads every field at that moment. It
 * inflates a compact or regular layout, fills the title and optional message, and binds the items
 * through an adapter that picks one of two row layouts per item. It routes row clicks to
 * clickListener, then to itemListener, before any dismiss. Window placement, animation, dim and
 * immersive state are applied after the content is set. show() wraps create() and displays the
 * result.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.kwai.library.widget.textview.SizeAdjustableTextView;
import com.velbeno.utility.AnimationUtils;
import com.velbeno.utility.WindowUtils;

import app.window.WindowHelper;

import global.GlobalConfig2;

import dialogkit.ButtonIds;
import dialogkit.ColorRes2;
import dialogkit.DrawableRes2;
import dialogkit.LayoutRes2;
import dialogkit.StyleRes2;
import dialogkit.ThemedDialog;
import dialogkit.ViewIdRes;

import widget.adapter.ListBaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 简单的Dialog选择框
 */
public class DialogBuilder {

	/**
	 * The context is used for inflation and string lookup, and for the immersive check when it is
	 * an Activity.
	 */
	public DialogBuilder(@NonNull Context context) {
		this.context = context;
	}

	/**
	 * One row of the list. Its public mutable fields are read by the adapter each time a row is
	 * bound, so changes made before binding take effect.
	 */
	public static class DialogItem {
		public final static int DEFAULT_TEXT_COLOR_RES;
		public static int defaultTextColor;
		static {
			// Resolved once when the class loads, from GlobalConfig2.appContext, so that context
			// must be set before any DialogItem is first used.
			DEFAULT_TEXT_COLOR_RES = ColorRes2.defaultItemText;
			defaultTextColor = GlobalConfig2.appContext.getResources().getColor(DEFAULT_TEXT_COLOR_RES);
		}
		@Deprecated
		public DialogItem() {
			super();
		}

		@Deprecated
		public DialogItem(CharSequence text, CharSequence subtext, @ColorInt int textColor) {
			this.text = text;
			this.subtext = subtext;
			// A color of -1 means "default". It also records DEFAULT_TEXT_COLOR_RES so the compact
			// layout can swap in its own color. An explicit color leaves textColorRes at -1, so
			// bindItem applies textColor as given.
			if (textColor == -1) {
				this.textColor = defaultTextColor;
				this.textColorRes = DEFAULT_TEXT_COLOR_RES;
			}
			else {
				this.textColor = textColor;
			}
		}

		@Deprecated
		public DialogItem(CharSequence text) {
			this(text, null, -1);
		}

		@Deprecated
		public DialogItem(@StringRes int textRes, int subtextRes, @ColorRes int textColorRes) {
			Context context = GlobalConfig2.appContext;
			if (textRes > 0) {
				this.text = context.getText(textRes);
				// which takes the string resource id, so a click on this row reports that id
				// instead of the row position.
				this.which = textRes;
			}
			if (subtextRes > 0) {
				this.subtext = context.getText(subtextRes);
			}
			// A non-positive color resource falls back to the shared default color and resource.
			if (textColorRes > 0) {
				this.textColor = context.getResources().getColor(textColorRes);
				this.textColorRes = textColorRes;
			}
			else {
				this.textColor = defaultTextColor;
				this.textColorRes = DEFAULT_TEXT_COLOR_RES;
			}
		}

		@Deprecated
		public DialogItem(@StringRes int textRes) {
			// A subtextRes of -1 fails the positive check, so no subtext is set.
			this(textRes, -1, ColorRes2.defaultItemText);
		}

		public CharSequence text = null;
		public CharSequence subtext = null;
		public int textColor;
		/**
		 * A value of -1 means no color resource; bindItem then uses the raw textColor.
		 */
		public int textColorRes = -1;
		public int textSizeRes = -1;
		public int which = -1;
		public int itemTag;
		public Object tag = null;
		public boolean showIcon = false;
		/**
		 * A value of 0 selects the plain row layout and 1 selects the detail row layout;
		 * getViewTypeCount reports 2.
		 */
		public int viewType = 0;// type of item's view
		public CharSequence detailText = null;
		public int detailTextSize = -1;
		public int iconRes = 0;
		/**
		 * Applied as a raw color int only when detailTextColorRes is not positive.
		 */
		public int detailTextColor = -1;
		public int detailTextColorRes = -1;
		public int detailTextSizeRes = -1;
		public int dividerHeight;
		/**
		 * Converted to pixels in bindDetail with rounding. For example, 5 dp at density 1.5 gives
		 * 7.5 + 0.5, which truncates to 8 px.
		 */
		public int topMarginDp = 5;
		public boolean detailAdjustable = true;
		/**
		 * When false, a click leaves the dialog open, and the row background is set from the
		 * drawable's current state instead of the resource.
		 */
		public boolean dismissOnClick = true;

		public int getWhich() {
			return which;
		}

		@Deprecated
		public DialogItem setWhich(int which) {
			this.which = which;
			return this;
		}
	}

	public Context context;
	/**
	 * Selects the compact layout, the compact row backgrounds and the compact default text color.
	 */
	public boolean compactLayout;
	public List<DialogItem> items = new ArrayList<>();
	public ItemListener itemListener;
	public TextUtils.TruncateAt ellipsize = TextUtils.TruncateAt.END;
	public boolean showCloseButton = true;
	/**
	 * Wraps the content via WindowHelper and makes the window full height.
	 */
	public boolean useWrapper;
	public boolean extraWindowFlag;
	/**
	 * Values of 0 or below leave the theme's dim as is; values above 1 are clamped to 1.
	 */
	public float dimAmount = -1f;

	/**
	 * Static readers of builder fields, used by the listeners built inside create().
	 */
	public static DialogInterface.OnCancelListener getCancelListener(DialogBuilder builder) {
		return builder.cancelListener;
	}

	public static boolean isCompactLayout(DialogBuilder builder) {
		return builder.compactLayout;
	}

	/**
	 * Each id becomes a DialogItem whose which equals the id, so clicks report ids rather than
	 * positions.
	 */
	public DialogBuilder addItemIds(@NonNull int[] itemIds) {
		for (int i = 0; i < itemIds.length; i++) {
			items.add(new DialogItem(itemIds[i]));
		}
		return this;
	}

	/**
	 * Items are added by reference, so later changes to them show up when the rows are bound.
	 */
	public DialogBuilder addItems(@NonNull Collection<DialogItem> items) {
		this.items.addAll(items);
		return this;
	}

	public DialogBuilder addItem(@NonNull DialogItem item) {
		this.items.add(item);
		return this;
	}

	public DialogInterface.OnCancelListener cancelListener;
	/** Whether the back key and outside taps cancel the dialog. */
	public boolean cancelable = true;

	/**
	 * Applied to both the back key and outside touches in create().
	 */
	public DialogBuilder setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
		return this;
	}

	public DialogBuilder setCancelListener(DialogInterface.OnCancelListener listener) {
		this.cancelListener = listener;
		return this;
	}

	/**
	 * Receives the item's which (or its position) on a row click. It receives ButtonIds.cancel on
	 * a title or wrapper tap when no cancel listener is set.
	 */
	public DialogInterface.OnClickListener clickListener;
	public CharSequence message;
	/**
	 * A value of 0 keeps the layout's size. Non-zero values go to setTextSize(float), which treats
	 * them as sp.
	 */
	public float messageTextSize;
	/**
	 * A value of 0 keeps the layout's color, so a fully transparent color cannot be chosen through
	 * this field.
	 */
	public int messageTextColor;
	public CharSequence title;
	/**
	 * A value of 0 means unset for both messageMaxLines and messageWidth. Setting either one also
	 * applies ellipsize to the message.
	 */
	public int messageMaxLines;
	public int messageWidth;
	public View.OnClickListener messageClickListener;
	/**
	 * Read as left, top, right, bottom in pixels, so the array needs at least four entries.
	 */
	public int[] messagePadding;

	public DialogBuilder setClickListener(final DialogInterface.OnClickListener listener) {
		clickListener = listener;
		return this;
	}

	/**
	 * The string is resolved immediately with the builder's context, not at create() time.
	 */
	public DialogBuilder setMessage(@StringRes int messageRes) {
		this.message = context.getString(messageRes);
		return this;
	}

	public DialogBuilder setShowCloseButton(boolean flag) {
		showCloseButton = flag;
		return this;
	}

	public DialogBuilder setExtraWindowFlag(boolean flag) {
		extraWindowFlag = flag;
		return this;
	}

	public DialogBuilder setMessage(CharSequence msg) {
		message = msg;
		return this;
	}

	/**
	 * Exceptions from dlg.show() are printed, and the dialog is still returned. The not-focusable
	 * flag is cleared after showing so the dialog can take focus from then on.
	 */
	public Dialog show() {
		Dialog dlg = create();
		if (WindowUtils.isImmersive(dlg.getWindow())) {
			// keep the window unfocusable while showing so the immersive state of the host is kept
			dlg.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			try {
				dlg.show();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		}
		else {
			try {
				dlg.show();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		return dlg;
	}

	@SuppressWarnings("deprecation")
	public Dialog create() {
        // Inflated with no parent; setContentView attaches it directly or inside the wrapper.
        View view = LayoutInflater.from(context).inflate(compactLayout ? LayoutRes2.listDialogCompact : LayoutRes2.listDialog, null);
        TextView titleView = view.findViewById(ViewIdRes.title);
        // An empty title keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        titleView.getPaint().setFakeBoldText(true);
        final ThemedDialog dialog = new ThemedDialog(context, StyleRes2.bottomDialogTheme);
        // Handles taps on the title and the wrapper. dismiss() does not fire the dialog's cancel
        // listener, so the cancel listener is called here explicitly. The cancel listener takes
        // priority over clickListener with ButtonIds.cancel.
        final View.OnClickListener defaultListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (getCancelListener(DialogBuilder.this) != null) {
                    getCancelListener(DialogBuilder.this).onCancel(dialog);
                }
                else if (clickListener != null) {
                    clickListener.onClick(dialog, ButtonIds.cancel);
                }
            }
        };

        if (useWrapper) {
            View wrapped = WindowHelper.wrapInBottomLayout(context, view);
            // The wrapper may return the view itself. Only a distinct wrapper gets the listener,
            // so taps on the area around the content close the dialog.
            if (wrapped != view) {
                wrapped.setOnClickListener(defaultListener);
            }
            dialog.setContentView(wrapped);
        }
        else {
            dialog.setContentView(view);
        }

        // These lookups use the inner view, so they work whether or not a wrapper was added.
        TextView messageView = view.findViewById(ViewIdRes.message);
        final ListView listView = view.findViewById(ViewIdRes.items);
        // With no message, the divider under it is hidden as well.
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
            view.findViewById(ViewIdRes.divider).setVisibility(View.GONE);
        }
        else {
            messageView.setText(message);
            if (messageMaxLines != 0 || messageWidth != 0) {
                if (messageMaxLines != 0) {
                    messageView.setMaxLines(messageMaxLines);
                }
                if (messageWidth != 0) {
                    ViewGroup.LayoutParams lp = messageView.getLayoutParams();
                    if (lp != null) {
                        lp.width = messageWidth;
                    }
                }
                messageView.setEllipsize(ellipsize);
            }
            if (messageTextSize != 0) {
                messageView.setTextSize(messageTextSize);
            }
            if (messageTextColor != 0) {
                messageView.setTextColor(messageTextColor);
            }
            if (messagePadding != null) {
                messageView.setPadding(messagePadding[0], messagePadding[1], messagePadding[2], messagePadding[3]);
            }
        }
        // Set even when null; a non-null listener makes the message clickable.
        messageView.setOnClickListener(messageClickListener);

        // The title acts as the close control, and hiding it removes that control.
        titleView.setOnClickListener(defaultListener);
        if (!showCloseButton) {
            titleView.setVisibility(View.GONE);
        }


        // With no items, the list gets no adapter and no click handling.
        if (items != null && items.size() > 0) {
            // getViewTypeCount returns 2, so a recycled view passed in always matches the row's
            // type and is reused without re-inflating.
            listView.setAdapter(new ListBaseAdapter<DialogItem>(items) {
                @Override
                public View getView(int i, View view, ViewGroup viewGroup) {
                    DialogItem item = getItem(i);
                    int vt = getItemViewType(i);
                    switch (vt) {
                        case 0:
                            if (view == null) {
                                view = LayoutInflater.from(context).inflate(LayoutRes2.listItem, viewGroup, false);
                            }
                            bindItem(i, view, item);
                            break;
                        case 1:
                            if (view == null) {
                                view = LayoutInflater.from(context).inflate(LayoutRes2.listItemDetail, viewGroup, false);
                            }
                            bindItem(i, view, item);
                            bindDetail(i, view, item);
                            break;
                    }
                    return view;
                }

                // Text color priority: in compact mode a default-colored item gets
                // compactItemText; otherwise a positive color resource is used; otherwise the raw
                // textColor is applied.
                private void bindItem(int pos, View convertView, DialogItem item) {
                    if (item != null) {
                        TextView textView = convertView.findViewById(ViewIdRes.itemText);
                        textView.setText(item.text);
                        if (item.textSizeRes > 0) {
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getResources().getDimension(item.textSizeRes));
                        }
                        if (isCompactLayout(DialogBuilder.this) && item.textColorRes == DialogItem.DEFAULT_TEXT_COLOR_RES) {
                            textView.setTextColor(convertView.getResources().getColor(ColorRes2.compactItemText));
                        }
                        else if (item.textColorRes > 0) {
                            textView.setTextColor(convertView.getResources().getColor(item.textColorRes));
                        }
                        else {
                            textView.setTextColor(item.textColor);
                        }
                        // The subtext is shown in a Button only when it is non-empty; otherwise
                        // the button is hidden so recycled rows don't keep old text.
                        Button button = convertView.findViewById(ViewIdRes.itemSubtext);
                        if (!TextUtils.isEmpty(item.subtext)) {
                            button.setText(item.subtext);
                            button.setVisibility(View.VISIBLE);
                        }
                        else {
                            button.setVisibility(View.GONE);
                        }
                        View view = convertView.findViewById(ViewIdRes.itemIcon);
                        if (item.showIcon) {
                            view.setVisibility(View.VISIBLE);
                        }
                        else {
                            view.setVisibility(View.GONE);
                        }
                    }
                    // The compact and regular layouts use different background sets.
                    if (isCompactLayout(DialogBuilder.this)) {
                        applyBackground(pos, convertView, item.dismissOnClick);
                    }
                    else {
                        applyAltBackground(pos, convertView, item.dismissOnClick);
                    }
                    if (itemListener != null) {
                        itemListener.onItemBound(pos, convertView, item);
                    }
                }

                // Fills the extra views of a viewType 1 row. bindItem has already set the shared
                // text, color and background.
                private void bindDetail(int pos, View convertView, DialogItem item) {
                    if (item == null) {
                        return;
                    }
                    TextView detailTextView = convertView.findViewById(ViewIdRes.detailText);
                    ImageView icon = convertView.findViewById(ViewIdRes.detailIcon);
                    View divider = convertView.findViewById(ViewIdRes.itemDivider);
                    detailTextView.setText(item.detailText);
                    // An iconRes of 0 hides the icon, so a recycled row doesn't keep an old image.
                    if (item.iconRes != 0) {
                        icon.setVisibility(View.VISIBLE);
                        icon.setImageResource(item.iconRes);
                    }
                    else {
                        icon.setVisibility(View.GONE);
                    }
                    if (item.detailTextColorRes > 0) {
                        detailTextView.setTextColor(convertView.getResources().getColor(item.detailTextColorRes));
                    }
                    else {
                        detailTextView.setTextColor(item.detailTextColor);
                    }
                    if (item.detailTextSizeRes > 0) {
                        detailTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, detailTextView.getResources().getDimension(item.detailTextSizeRes));
                    }
                    if (detailTextView instanceof SizeAdjustableTextView) {
                        ((SizeAdjustableTextView) detailTextView).setTextSizeAdjustable(item.detailAdjustable);
                    }
                    // Given in pixels; 0 or less keeps the layout's divider height.
                    if (item.dividerHeight > 0) {
                        if (divider.getLayoutParams() != null) {
                            divider.getLayoutParams().height = item.dividerHeight;
                        }
                    }
                    // Only margin-capable layout params can hold a top margin; other params leave
                    // the layout's spacing unchanged.
                    if (detailTextView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) detailTextView.getLayoutParams();
                        float density = detailTextView.getContext().getResources().getDisplayMetrics().density;
                        lp.topMargin = (int) (item.topMarginDp * density + 0.5f);
                    }
                }

                // The first row gets the top background unless it is the only row and the message
                // is visible. For example, one item with a message uses compactItemBg, and one
                // item without a message uses compactItemTopBg. Every later row uses
                // compactItemBg.
                private void applyBackground(int pos, View convertView, boolean dismissOnClick) {
                    int resId = 0;
                    if (pos == 0) {
                        if (pos == getCount() - 1) {
                            if (messageView.getVisibility() == View.VISIBLE) {
                                resId = DrawableRes2.compactItemBg;
                            }
                            else {
                                resId = DrawableRes2.compactItemTopBg;
                            }
                        }
                        else {
                            resId = DrawableRes2.compactItemTopBg;
                        }
                    }
                    else {
                        if (pos == getCount() - 1) {
                            resId = DrawableRes2.compactItemBg;
                        }
                        else {
                            resId = DrawableRes2.compactItemBg;
                        }
                    }

                    if (resId == 0) {
                        return;
                    }

                    // getCurrent() takes the drawable for its present state, so a state-based
                    // background keeps one fixed look on rows that don't dismiss.
                    if (dismissOnClick) {
                        convertView.setBackgroundResource(resId);
                    }
                    else {
                        convertView.setBackground(convertView.getResources().getDrawable(resId).getCurrent());
                    }
                }

                // In the regular layout, the first row always gets itemTopBg and every other row
                // gets itemBg.
                private void applyAltBackground(int pos, View convertView, boolean dismissOnClick) {
                    int resId = 0;
                    if (pos == 0) {
                        if (pos == getCount() - 1) {
                            if (messageView.getVisibility() == View.VISIBLE) {
                                resId = DrawableRes2.itemTopBg;
                            }
                            else {
                                resId = DrawableRes2.itemTopBg;
                            }
                        }
                        else {
                            resId = DrawableRes2.itemTopBg;
                        }
                    }
                    else {
                        if (pos == getCount() - 1) {
                            resId = DrawableRes2.itemBg;
                        }
                        else {
                            resId = DrawableRes2.itemBg;
                        }
                    }

                    if (dismissOnClick) {
                        convertView.setBackgroundResource(resId);
                    }
                    else {
                        convertView.setBackground(convertView.getResources().getDrawable(resId).getCurrent());
                    }
                }

                @Override
                public long getItemId(int i) {
                    // The item id is simply the position.
                    return i;
                }

                @Override
                public int getViewTypeCount() {
                    return 2;
                }

                @Override
                public int getItemViewType(int pos) {
                    // The type is read from the live items list on each call.
                    return items.get(pos).viewType;
                }
            });
            // clickListener runs before the intercept check, so it fires even when itemListener
            // consumes the click. An out-of-range position just closes the dialog.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    if (pos < 0 || pos >= items.size()) {
                        dialog.dismiss();
                        return;
                    }
                    DialogItem item = items.get(pos);
                    if (clickListener != null) {
                        // For example, an item with which -1 at position 2 reports 2, while an
                        // item built from a string id reports that id.
                        clickListener.onClick(dialog, item.which > 0 ? item.which : pos);
                    }
                    // Returning true skips the dismiss below.
                    if (itemListener != null && itemListener.onItemClickIntercept(pos, view, item)) {
                        return;
                    }
                    if (item.dismissOnClick) {
                        dialog.dismiss();
                    }
                }
            });
        }

        AnimationUtils.fitsWindowInsetBottom(view);
        // Window attributes are adjusted after setContentView has been called on the dialog.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(StyleRes2.slideDialogAnim);
            WindowManager.LayoutParams wl = window.getAttributes();
            if (useWrapper) {
                // Full height is applied first; the width, margin and gravity below are then set
                // on the same attributes.
                WindowHelper.setFullHeight(context, wl);
            }
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.horizontalMargin = 0;
            wl.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // Immersive mode is copied from the host only when the context is an Activity.
            if (context instanceof Activity) {
                if (WindowUtils.isImmersive(((Activity) context).getWindow())) {
                    new WindowUtils(dialog.getWindow()).applyImmersive();
                }
            }
            if (dimAmount > 0) {
                wl.dimAmount = Math.min(dimAmount, 1f);
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        // FLAG_ALT_FOCUSABLE_IM flips how the window interacts with the input method relative to
        // its focusability.
        if (extraWindowFlag) {
            window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        // One value controls both back-key and outside-touch cancellation.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        // Attaching the listener lets back-key and outside-touch cancels reach the same callback
        // as a title tap.
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }

    /**
     * Optional hooks: onItemBound runs after each row is bound, and a true result from
     * onItemClickIntercept stops the dismiss after a click.
     */
    public interface ItemListener {
        boolean onItemClickIntercept(int position, View view, DialogItem item);

        void onItemBound(int position, View view, DialogItem item);
    }
}
