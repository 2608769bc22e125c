// Host config of the web-container service library: the base config, naming no hosts, so the IDC manager's own defaults serve web requests.
package service;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.webview5.WebViewFragment;
import bundle.BundleConfig;
import com.kwai.yoda.model.LaunchModel;

public class ServiceBridge extends BundleConfig implements app.bundle.BundleConfig {

    /** The web container's fragment for a bundle's page: the H5 container stand-in loading that URL. */
    @Override
    public Fragment createFragment(FragmentActivity activity, String bundleUrl) {
        return WebViewFragment.newInstance(new LaunchModel.Builder(bundleUrl).build());
    }
}
