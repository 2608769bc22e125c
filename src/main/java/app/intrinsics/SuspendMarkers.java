package app.intrinsics;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** The marker a suspending call returns when it suspended instead of giving its result now. */
public final class SuspendMarkers {
    private SuspendMarkers() {
    }

    public static Object getSuspendedMarker() {
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
