// Stand-in for the push SDK's API builder: the default push API of the push settings; no push service here.
package com.kwai.lib.interfacies;

import push.BundleConfig;

public class PushApiBuilder implements BundleConfig {
}
