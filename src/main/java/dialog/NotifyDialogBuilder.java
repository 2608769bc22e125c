/*
 * Adds notice settings to the popup builder and registers an initializer that runs on the created
 * dialog, reads those settings back from its builder and wires the view. The first ImageView found
 * depth-first gets the jump listener. For a compulsory read, a main-thread countdown relabels the
 * negative button every second and enables it when the time is up.
 */
package dialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.library.widget.popup.dialog.DialogPopup;
import com.velbeno.gifshow.widget.popup.KwaiDialogOption;

import options.DialogButtonListener;
import resource.PopupIds;

/**
 * Builder of the notice dialogs pushed by the server. A compulsory-read notice keeps its
 * acknowledge (second) button disabled for the minimum reading time, counting down on it; a tap on
 * the notice's image reports to the jump listener.
 */
public class NotifyDialogBuilder extends DialogPopup.DialogBuilder {

    @Nullable
    public KwaiDialogOption dialogOption;
    public boolean compulsoryRead;
    public int minReadSeconds;
    @Nullable
    public DialogButtonListener jumpButtonListener;

    public NotifyDialogBuilder(@NonNull Activity activity) {
        super(activity);
        // Registered in the constructor so every dialog built here gets bindNotice, which casts
        // dialog.getBuilder() back to this class.
        addInitializer(NotifyDialogBuilder::bindNotice);
    }

    public NotifyDialogBuilder setDialogOption(@Nullable KwaiDialogOption option) {
        this.dialogOption = option;
        return this;
    }

    @Override
    public NotifyDialogBuilder setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    public NotifyDialogBuilder setCancelOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    public NotifyDialogBuilder setPopupType(@NonNull String popupType) {
        this.type = popupType;
        return this;
    }

    public NotifyDialogBuilder setCompulsoryRead(boolean compulsoryRead) {
        this.compulsoryRead = compulsoryRead;
        return this;
    }

    public NotifyDialogBuilder setMinReadSeconds(int seconds) {
        this.minReadSeconds = seconds;
        return this;
    }

    public NotifyDialogBuilder setJumpButtonListener(@Nullable DialogButtonListener listener) {
        this.jumpButtonListener = listener;
        return this;
    }

    private static void bindNotice(@NonNull DialogPopup dialog) {
        NotifyDialogBuilder builder = (NotifyDialogBuilder) dialog.getBuilder();
        View root = dialog.getPopupView();
        // Without a popup view, neither the image click nor the countdown is set up.
        if (root == null) {
            return;
        }
        if (builder.jumpButtonListener != null) {
            ImageView image = findImage(root);
            if (image != null) {
                DialogButtonListener listener = builder.jumpButtonListener;
                image.setOnClickListener(v -> listener.onClick(dialog, v));
            }
        }
        // Both conditions are needed: a compulsory notice with zero or negative seconds keeps its
        // button enabled from the start.
        if (builder.compulsoryRead && builder.minReadSeconds > 0) {
            View button = dialog.findView(PopupIds.negative);
            if (button != null) {
                countDown(dialog, button, builder.getNegativeText(), builder.minReadSeconds);
            }
        }
    }

    private static void countDown(DialogPopup dialog, View button, @Nullable CharSequence text, int seconds) {
        Handler handler = new Handler(Looper.getMainLooper());
        button.setEnabled(false);
        Runnable tick = new Runnable() {
            int left = seconds;

            @Override
            public void run() {
                // Once the dialog is gone, the chain stops and no further tick is posted.
                if (!dialog.isShowing()) {
                    return;
                }
                if (left <= 0) {
                    button.setEnabled(true);
                    setText(button, text);
                    return;
                }
                // With 3 seconds and text "OK", the label reads "OK (3s)", "OK (2s)", "OK (1s)"
                // one second apart, then "OK" with the button enabled about 3 seconds in.
                setText(button, (text == null ? "" : text) + " (" + left + "s)");
                left--;
                handler.postDelayed(this, 1000L);
            }
        };
        // The first tick runs at once on the calling thread; only later ticks go through the
        // main-thread handler.
        tick.run();
    }

    private static void setText(View button, @Nullable CharSequence text) {
        // A button that is not a TextView is still disabled and enabled but shows no countdown.
        if (button instanceof android.widget.TextView) {
            ((android.widget.TextView) button).setText(text);
        }
    }

    @Nullable
    private static ImageView findImage(View view) {
        // The root itself is checked first, then children in order, so the first ImageView in
        // layout order gets the jump click.
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ImageView found = findImage(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
