// Hot-patch SDK (outside code): logs the patch manager's moves between its states.
package patchsupport;

import com.kwai.robust.patchmanager.PatchState;
import com.velbeno.utility.Log;

public final class StateTracker {
    private static final String TAG = "Robust.PatchState";

    private StateTracker() {
    }

    public static void onEnter(PatchState state) {
        Log.info(TAG, "enter " + state.getClass().getSimpleName());
    }

    public static void onExit(PatchState state) {
        Log.info(TAG, "exit " + state.getClass().getSimpleName());
    }
}
