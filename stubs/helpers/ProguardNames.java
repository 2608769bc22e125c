// Face-verify SDK (outside code): checks that the SDK's classes a session needs are in the app
// (not removed by code shrinking); each getter answers the missing names, empty when all are there.
package helpers;

public final class ProguardNames {
    private ProguardNames() {
    }

    private static final String[] CORE = {
            "com.veldavan.face.verify.IOcrResultCallback",
            "com.veldavan.face.verify.IFlowCheck",
    };
    private static final String[] EXTRA = {
            "com.veldavan.face.config.WishConfig",
    };
    private static final String[] OCR = {
            "com.veldavan.face.config.AndroidDocConfig",
    };
    private static final String[] UI = {
            "com.veldavan.face.ui.FaceLoadingActivity",
            "com.veldavan.face.ui.toyger.FaceLoadingFragment",
            "com.veldavan.face.ui.widget.ToygerWebView",
    };

    private static String missing(String[] names) {
        StringBuilder sb = new StringBuilder();
        for (String name : names) {
            try {
                Class.forName(name, false, ProguardNames.class.getClassLoader());
            } catch (Throwable t) {
                sb.append(name).append(';');
            }
        }
        return sb.toString();
    }

    public static String getCoreNames() {
        return missing(CORE);
    }

    public static String getExtraNames() {
        return missing(EXTRA);
    }

    public static String getOcrNames() {
        return missing(OCR);
    }

    public static String getUiNames() {
        return missing(UI);
    }
}
