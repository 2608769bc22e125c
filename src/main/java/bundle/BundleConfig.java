package bundle;

import host.HostGroup;
import host.HostInfo;

import java.util.List;

/**
 * The hosts of one business's requests, handed to the IDC host manager under the business's key
 * ("web_merchant", "merchant", "native_merchant"). The base config names no hosts and no host
 * kind: the manager's own defaults serve that business.
 */
public class BundleConfig extends HostGroup {

    public BundleConfig() {
        super(new HostInfo(), null);
    }

    public BundleConfig(HostInfo info, List<String> hosts) {
        super(info, hosts);
    }
}
