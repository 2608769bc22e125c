// Host config of the web-container service library: the base config, naming no hosts, so the IDC manager's own defaults serve web requests.
package service;

import bundle.BundleConfig;

public class ServiceBridge extends BundleConfig {
}
