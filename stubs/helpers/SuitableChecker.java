// Face-verify SDK (outside code): whether the device suits the face capture (OS level and a front camera).
package helpers;

import android.content.Context;

import com.veldavan.face.utils.EnvCheck;

public final class SuitableChecker {
    private SuitableChecker() {
    }

    public static boolean isSuitable(Context context) {
        return EnvCheck.check() == EnvCheck.EnvErrorType.ENV_SUCCESS;
    }
}
