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

    /**
     * Starts an update round before components are attached: clears the bound state, as show()
     * does (see RelatedActionManager.updateActions).
     */
    default void uninstall() {
        show();
    }

    /**
     * Ends an update round after components are attached: a handler no component attached to in
     * this round is removed, as hide() does.
     */
    default void install() {
        hide();
    }
}
