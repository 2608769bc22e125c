// Stand-in for the Link SDK's React-Native bridge package: part of the React-Native engine, which is
// not rebuilt here, so the package offers the host no view managers.
package com.kuaishou.link.bridge;

import app.nsr.NsrViewPackageImpl;

public class LinkBridgePackage extends NsrViewPackageImpl {
}
