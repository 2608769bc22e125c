/*
 * Keeps a list of KwaiIDCHost entries and an index naming the one in use, moving to the next host
 * when the current one is reported broken; lock guards the index during reads and switches.
 */
package app.net.failover;

import com.kuaishou.godzilla.idc.KwaiIDCHost;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class IdcHostSelector {
    public List<KwaiIDCHost> hosts;
    public int index;
    public final Object lock = new Object();

    public IdcHostSelector(List<KwaiIDCHost> list, int index) {
        this.hosts = list;
        this.index = index;
    }

    public final List<KwaiIDCHost> getHosts() {
        Object result = PatchProxy.apply(null, this, IdcHostSelector.class, "2");
        if (result != PatchProxyResult.class) {
            return (List) result;
        } else if (this.hosts == null) {
            this.hosts = new ArrayList();
            return hosts;
        } else {
            return this.hosts;
        }
    }

    public KwaiIDCHost getCurrentHost() {
        Object result = PatchProxy.apply(null, this, IdcHostSelector.class, "3");
        if (result != PatchProxyResult.class) {
            return (KwaiIDCHost) result;
        }
        synchronized (this.lock) {
            // Empty list gives null; otherwise the host at index, which the constructor accepted
            // unchecked.
            if (this.hosts.size() > 0) {
                return this.hosts.get(this.index);
            }
            return null;
        }
    }

    public void switchHostIfMatch(String brokenHost) {
        if (PatchProxy.applyVoidOneRefs(brokenHost, this, IdcHostSelector.class, "1")) {
            return;
        }
        int size = getHosts().size();
        synchronized (this.lock) {
            // Switches only while the broken host is still current, so repeated reports move once;
            // two hosts at index 1 wrap to 0.
            if (size != 0 && getCurrentHost().mDomain.equals(brokenHost)) {
                this.index = (this.index + 1) % size;
            }
        }
    }
}
