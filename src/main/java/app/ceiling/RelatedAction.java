package app.ceiling;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kuaishou.bowl.core.component.Component;

/**
 * Related view that is attached to a host with an initial visibility given by shownInit.
 */
public interface RelatedAction {
    /** Not visible unless the handler says otherwise (the default ActionUtils gives). */
    default boolean isVisible() {
        return ActionUtils.canHandle(this);
    }

    void remove();

    void hide();

    void show();

    void attach(ViewGroup host, Component related, boolean shownInit);

    @NonNull
    String getPosition();
}
