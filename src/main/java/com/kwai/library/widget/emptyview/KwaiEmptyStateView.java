/*
 * Shows a page's empty or error state as a vertical, centred stack of image, title, message and
 * retry label, each hidden until it is given content. Each setter shows or hides its own part
 * depending on whether the value is usable. A Builder records values and apply() finds the first
 * KwaiEmptyStateView in a view tree and pushes only the values that were set. build() makes a new
 * view and applies the builder to it.
 */
package com.kwai.library.widget.emptyview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kuaishou.merchantshop.R;

/**
 * The empty / error state of a page: an image, a title, a message and a retry action, stacked in
 * the centre. A {@link Builder} collects the state and applies it to a view.
 */
public class KwaiEmptyStateView extends LinearLayout {

    /** Visual style of the empty state. */
    public enum Style {
        LIGHT,
        DARK
    }

    private final ImageView imageView;
    private final TextView titleView;
    private final TextView messageView;
    private final TextView retryView;

    public KwaiEmptyStateView(Context context) {
        this(context, null);
    }

    public KwaiEmptyStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The children are built in code and added in this order, so the stack always reads image,
        // title, message, retry from top to bottom.
        imageView = new ImageView(context);
        titleView = new TextView(context);
        messageView = new TextView(context);
        retryView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        messageView.setGravity(Gravity.CENTER);
        retryView.setGravity(Gravity.CENTER);
        // All four parts start hidden; only the setters below make a part visible.
        imageView.setVisibility(GONE);
        titleView.setVisibility(GONE);
        messageView.setVisibility(GONE);
        retryView.setVisibility(GONE);
        // The retry label's text is fixed here, so only setRetryClickListener decides whether it
        // shows.
        retryView.setText(R.string.empty_state_retry);
        addView(imageView);
        addView(titleView);
        addView(messageView);
        addView(retryView);
    }

    public void setImage(int resId) {
        // A zero or negative id hides the image instead of loading one, so setImage(0) clears the
        // picture from view.
        if (resId > 0) {
            imageView.setImageResource(resId);
            imageView.setVisibility(VISIBLE);
        } else {
            imageView.setVisibility(GONE);
        }
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        // Null or empty text hides the title, so a cleared title leaves no blank line in the
        // stack.
        titleView.setVisibility(title == null || title.length() == 0 ? GONE : VISIBLE);
    }

    public void setText(CharSequence text) {
        messageView.setText(text);
        messageView.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    public void setTextRes(int resId) {
        // A non-positive id is ignored and the current message stays, unlike setText(null), which
        // hides it.
        if (resId > 0) {
            setText(getResources().getString(resId));
        }
    }

    public void setRetryClickListener(View.OnClickListener listener) {
        retryView.setOnClickListener(listener);
        // The label shows only while a listener is set; passing null clears the click and hides
        // the label.
        retryView.setVisibility(listener == null ? GONE : VISIBLE);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** The state to show; applied to a {@link KwaiEmptyStateView} or a view that holds one. */
    public static class Builder {
        /**
         * Zero means unset: apply() pushes only positive resource ids.
         */
        private int imageRes;
        private int titleRes;
        private CharSequence title;
        private CharSequence message;
        private View.OnClickListener retryListener;

        public Builder setImage(int imageRes) {
            this.imageRes = imageRes;
            return this;
        }

        public Builder setTitle(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setRetryClickListener(View.OnClickListener listener) {
            this.retryListener = listener;
            return this;
        }

        public Builder setRetryListener(View.OnClickListener listener) {
            return setRetryClickListener(listener);
        }

        public Builder setClickListener(View.OnClickListener listener) {
            return setRetryClickListener(listener);
        }

        /** Applies the state to [view] (or the empty state view inside it) and returns [view]. */
        public View apply(View view) {
            KwaiEmptyStateView target = find(view);
            if (target != null) {
                // Only values that were set reach the target, so a builder holding just a message
                // leaves the target's image, title and retry as they were; a builder cannot hide a
                // part that already shows.
                if (imageRes > 0) {
                    target.setImage(imageRes);
                }
                // A title resource wins over title text: with both set, the resource string is
                // used and the text is ignored.
                if (titleRes > 0) {
                    target.setTitle(target.getResources().getString(titleRes));
                } else if (title != null) {
                    target.setTitle(title);
                }
                if (message != null) {
                    target.setText(message);
                }
                if (retryListener != null) {
                    target.setRetryClickListener(retryListener);
                }
            }
            // Returns the view passed in, not the target, so apply can wrap a container; if no
            // empty state view is found, nothing changes.
            return view;
        }

        public KwaiEmptyStateView build(Context context) {
            KwaiEmptyStateView view = new KwaiEmptyStateView(context);
            apply(view);
            return view;
        }

        /**
         * Depth first, children in index order, first match wins: with two empty state views in
         * one tree only the earlier one is filled.
         */
        private static KwaiEmptyStateView find(View view) {
            if (view instanceof KwaiEmptyStateView) {
                return (KwaiEmptyStateView) view;
            }
            if (view instanceof android.view.ViewGroup) {
                android.view.ViewGroup group = (android.view.ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    KwaiEmptyStateView found = find(group.getChildAt(i));
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }
    }
}
