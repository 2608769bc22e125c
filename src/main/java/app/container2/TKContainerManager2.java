/*
 * Tracks TKContainer objects in a process-wide list behind a lazily created singleton. The list is
 * static, so every instance shares it. CopyOnWriteArrayList lets callers iterate it while other
 * threads add or remove entries. Each method first defers to PatchProxy and skips its body when a
 * patch handles the call.
 */
package app.container2;

import com.kuaishou.tachikoma.api.container.TKContainer;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TKContainerManager2 {
    public static List<TKContainer> containers = new CopyOnWriteArrayList<>();

    public static volatile TKContainerManager2 instance = null;

    public static TKContainerManager2 getInstance() {//（单例）双重校验锁
        Object result = PatchProxy.apply(null, null, TKContainerManager2.class, "1");
        if (result != PatchProxyResult.class) {
            return (TKContainerManager2) result;
        }
        if (instance == null) {
            synchronized (TKContainerManager2.class) {
                if (instance == null) {
                    instance = new TKContainerManager2();
                }
            }
        }
        return instance;
    }

    public void addContainer(TKContainer container) {
        if (PatchProxy.applyVoidOneRefs(container, this, TKContainerManager2.class, "2")) {
            return;
        }
        // Nulls are ignored, and adding the same container twice keeps both entries.
        if (container != null) {
            containers.add(container);
        }
    }

    public void removeContainer(TKContainer container) {
        if (PatchProxy.applyVoidOneRefs(container, this, TKContainerManager2.class, "3")) {
            return;
        }
        if (container != null) {
            // Removes only the first matching entry, so a container added twice stays listed once.
            containers.remove(container);
        }
    }
}
