// Stand-in for the hot-patch SDK (outside code): its class object is the "no patch handled this call" marker.
package com.kwai.robust;

public final class PatchProxyResult {
    private PatchProxyResult() {}
}
