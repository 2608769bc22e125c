/*
 * Tracks one named group of alternative domains and decides when to move off the one in use. The
 * serialized fields (key, domainList, enable, failCount) hold configuration, while domainIndex and
 * currentFailCount are runtime state under domainLock and failCountLock. Callers report errors
 * with recordFailure and check isFailoverTriggered. On a trigger they call switchToNextDomain with
 * the domain they used, after which getCurrentDomain names the next one. Each guarded method first
 * calls PatchProxy and returns its result instead of running its own body whenever that result is
 * not the PatchProxyResult.class sentinel.
 */
package app.net.failover;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import app.log12.LogFacade;
import util.EqualityUtil;

public class FailOverGroup {
    public static final String TAG = "FailOverGroup";
    @SerializedName("key")
    public String key;
    @SerializedName("domainList")
    public List<String> domainList;
    @SerializedName("enable")
    public boolean enable = false;
    @SerializedName("failCount")
    public int failCount = 1;

    public int domainIndex = 0;
    public final Object domainLock = new Object();

    public int getCurrentFailCount() {
        synchronized (failCountLock) {
            return currentFailCount;
        }
    }

    public String getCurrentDomain() {
        Object result = PatchProxy.apply(null, this, FailOverGroup.class, "4");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        synchronized (domainLock) {
            // A disabled or empty group yields null, which also makes switchToNextDomain leave the
            // index alone.
            if (!isEnable() || getDomainList().size() <= 0) {
                return null;
            }
            return domainList.get(domainIndex);
        }
    }

    /**
     * always not null.
     *
     * @return domain list
     */
    @NonNull
    public List<String> getDomainList() {
        Object result = PatchProxy.apply(null, this, FailOverGroup.class, "2");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        // A null list is replaced by an empty one that is stored, so later calls return the same
        // instance.
        if (domainList == null) {
            domainList = new ArrayList<>();
        }
        return domainList;
    }

    @NonNull
    public String getKey() {
        Object result = PatchProxy.apply(null, this, FailOverGroup.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        } else if (TextUtils.isEmpty(key)) {
            return "";
        } else {
            return key;
        }
    }

    public boolean isEnable() {
        return enable;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        Object result = PatchProxy.applyOneRefs(obj, this, FailOverGroup.class, "7");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        } else if (obj == this) {
            return true;
        } else {
            if (!(obj instanceof FailOverGroup)) {
                return false;
            }
            FailOverGroup failOverGroup = (FailOverGroup) obj;
            // Only configured fields take part; domainIndex and currentFailCount are ignored, so
            // groups at different positions or failure counts still compare equal.
            if (!TextUtils.equals(this.key, failOverGroup.key) || this.enable != failOverGroup.enable || this.failCount != failOverGroup.failCount || !EqualityUtil.equal(this.domainList, failOverGroup.domainList)) {
                return false;
            }
            return true;
        }
    }

    public boolean isFailoverTriggered() {
        Object result = PatchProxy.apply(null, this, FailOverGroup.class, "5");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Example: with failCount 3 this is false after two recordFailure calls and true from the
        // third on; no method here lowers the count.
        return isEnable() && getCurrentFailCount() >= this.failCount;
    }

    public void switchToNextDomain(String currentDomain) {
        if (PatchProxy.applyVoidOneRefs(currentDomain, this, FailOverGroup.class, "3")) {
            return;
        }
        // Size is read before taking the lock; getCurrentDomain takes domainLock again inside,
        // which Java's reentrant monitors allow.
        int domainListSize = getDomainList().size();
        synchronized (domainLock) {
            String selectedDomain = getCurrentDomain();
            // Advances only while the reported domain is still selected, so several reports of one
            // failed domain move the index once; three domains at index 2 wrap to 0.
            if (domainListSize != 0 && selectedDomain != null && selectedDomain.equals(currentDomain)) {
                this.domainIndex = (this.domainIndex + 1) % domainListSize;
            }
        }
    }

    public int currentFailCount = 0;
    public void recordFailure() {
        if (PatchProxy.applyVoid(null, this, FailOverGroup.class, "6")) {
            return;
        }
        LogFacade.debug(TAG, "updateFailCountLocked for group:" + getKey());
        synchronized (failCountLock) {
            currentFailCount++;
        }
    }

    public final Object failCountLock = new Object();

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, FailOverGroup.class, "8");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return EqualityUtil.hash(this.key, Boolean.valueOf(this.enable), Integer.valueOf(this.failCount), this.domainList);
    }
}
