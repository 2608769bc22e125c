package bundle;

import host.HostGroup;
import host.HostInfo;

import java.util.List;

/**
 * The hosts of one business's requests, handed to the IDC host manager under the business's key
 * ("web_merchant", "merchant", "native_merchant"). The base config names no hosts: the manager's
 * own defaults serve that business.
 */
public class BundleConfig extends HostGroup {

    public BundleConfig() {
        super();
    }

    public BundleConfig(HostInfo info, List<String> hosts) {
        super(info, hosts);
    }
}
