package krn.tab;

import android.net.Uri;

import com.kuaishou.krn.model.LaunchModel;

import krn.launch.LaunchModelParser;

/**
 * Builds the launch model of a KRN page from its scheme, e.g. a tab's
 * ksshop://krn?bundleId=...&componentName=... link.
 */
public final class LaunchModelFactory {

    private LaunchModelFactory() {
    }

    public static LaunchModel fromUri(Uri uri) {
        return LaunchModelParser.parseLaunchModel(uri.toString());
    }
}
