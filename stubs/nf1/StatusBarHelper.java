// Stand-in for the payment SDK's status bar helper: dark icons on a light bar.
package nf1;

import android.app.Activity;
import android.view.View;

public final class StatusBarHelper {

    private StatusBarHelper() {
    }

    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
