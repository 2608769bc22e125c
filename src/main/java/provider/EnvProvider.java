// TK runtime provider: the environment the TK runtime asks for (app, device, locale).
package provider;

import android.os.Build;

import java.util.Locale;

public class EnvProvider {
    public String getPlatform() {
        return "android";
    }

    public int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
