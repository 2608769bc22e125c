/*
 * Shared click listener; its only action on a click is handing the view to PatchProxy.
 */
package app;

import android.view.View;

import com.kwai.robust.PatchProxy;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
        PatchProxy.applyVoidOneRefs(view, this, NoOpClickListener.class, "1");
    }
}
