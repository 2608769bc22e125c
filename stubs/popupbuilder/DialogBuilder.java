// Popup library's dialog builder (outside code) under the name the token dialog imports: a dialog
// popup whose view comes from a view callback, which is told again when the dialog goes.
package popupbuilder;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.library.widget.popup.common.PopupController;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.dialog.DialogPopup;

public class DialogBuilder extends DialogPopup.DialogBuilder {
    public int priority;
    public PopupInterface.ViewCallback viewCallback;

    public DialogBuilder(@NonNull Activity activity) {
        super(activity);
    }

    public DialogBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public DialogBuilder setViewCallback(@NonNull PopupInterface.ViewCallback callback) {
        this.viewCallback = callback;
        setViewInflater(new PopupInterface.e_2() {
            @NonNull
            @Override
            public View b(@NonNull PopupController popup, @NonNull LayoutInflater inflater, @NonNull ViewGroup container,
                    @Nullable Bundle savedInstanceState) {
                return callback.onCreateView(popup, inflater, container, savedInstanceState);
            }
        });
        return this;
    }

    @Override
    public DialogPopup create() {
        return new DialogPopup(this) {
            @Override
            public void onDismiss(@Nullable Bundle savedInstanceState) {
                super.onDismiss(savedInstanceState);
                if (viewCallback != null) {
                    viewCallback.onDestroy(this);
                }
            }
        };
    }
}
