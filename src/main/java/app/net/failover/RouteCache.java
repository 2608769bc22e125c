/*
 * Plain holder for routing data: two maps from host string to IP strings (primary and backup), a
 * flat IP list, unavailable IPs, failover configs and path units keyed by string, two switches, a
 * last-update time, an expiry value and a speed-test request generator. Collection getters replace
 * a null field with an empty collection and keep it, so callers get a live view whose changes stay
 * in the cache. Setters store the caller's object directly. equals and hashCode cover every field
 * except the speed-test generator.
 */
package app.net.failover;

import androidx.annotation.NonNull;

import com.kuaishou.godzilla.idc.KwaiSpeedTestRequestGenerator;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.EqualityUtil;

public class RouteCache {
    /**
     * Host key to a list of IP strings; backupHostIpMap has the same shape and its own getter and
     * setter.
     */
    public Map<String, List<String>> hostIpMap;
    public Map<String, List<String>> backupHostIpMap;

    public KwaiSpeedTestRequestGenerator speedTestRequestGenerator;
    public List<String> ipList;
    public boolean enabled;
    public boolean fallbackEnabled;
    public long lastUpdateTime;
    public long expireTime;
    public List<String> unavailableIps;
    /**
     * Values are whole FailoverConfig objects, one per string key, each with its own group list
     * and path-to-group map.
     */
    public Map<String, FailoverConfig> failoverGroups;
    /**
     * Each key maps to several PathUnit entries; a caller can test containsPath on each to find
     * the unit serving a request path.
     */
    public Map<String, List<PathUnit>> pathUnits;

    public List<String> getUnavailableIps() {
        Object result = PatchProxy.apply(null, this, RouteCache.class, "4");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        // The new list is stored, so items added through the return value remain in the cache.
        if (this.unavailableIps == null) {
            this.unavailableIps = new ArrayList();
        }
        return this.unavailableIps;
    }

    public Map<String, FailoverConfig> getFailoverGroups() {
        Object result = PatchProxy.apply(null, this, RouteCache.class, "5");
        if (result != PatchProxyResult.class) {
            return (Map) result;
        }
        if (this.failoverGroups == null) {
            this.failoverGroups = new HashMap();
        }
        return this.failoverGroups;
    }

    public long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    @NonNull
    public Map<String, List<String>> getHostIpMap() {
        Object result = PatchProxy.apply(null, this, RouteCache.class, "1");
        if (result != PatchProxyResult.class) {
            return (Map) result;
        } else if (this.hostIpMap == null) {
            this.hostIpMap = new HashMap();
            return this.hostIpMap;
        } else {
            return this.hostIpMap;
        }
    }

    @NonNull
    public Map<String, List<String>> getBackupHostIpMap() {
        Object result = PatchProxy.apply(null, this, RouteCache.class, "2");
        if (result != PatchProxyResult.class) {
            return (Map) result;
        } else if (this.backupHostIpMap == null) {
            this.backupHostIpMap = new HashMap();
            return this.backupHostIpMap;
        } else {
            return this.backupHostIpMap;
        }
    }

    @Override
    public boolean equals(Object obj) {
        Object result = PatchProxy.applyOneRefs(obj, this, RouteCache.class, "7");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        } else if (this == obj) {
            return true;
        } else {
            // Uses getClass instead of instanceof, so an instance of a subclass never equals a
            // RouteCache.
            if (obj == null || RouteCache.class != obj.getClass()) {
                return false;
            }
            RouteCache routeCache = (RouteCache) obj;
            // speedTestRequestGenerator is left out, so caches with the same routing data but
            // different generators are equal.
            if (this.enabled == routeCache.enabled && this.lastUpdateTime == routeCache.lastUpdateTime && this.expireTime == routeCache.expireTime && this.fallbackEnabled == routeCache.fallbackEnabled && EqualityUtil.equal(this.hostIpMap, routeCache.hostIpMap) && EqualityUtil.equal(this.backupHostIpMap, routeCache.backupHostIpMap) && EqualityUtil.equal(this.ipList, routeCache.ipList) && EqualityUtil.equal(this.unavailableIps, routeCache.unavailableIps) && EqualityUtil.equal(this.failoverGroups, routeCache.failoverGroups) && EqualityUtil.equal(this.pathUnits, routeCache.pathUnits)) {
                return true;
            }
            return false;
        }
    }

    public Map<String, List<PathUnit>> getPathUnitMap() {
        Object result = PatchProxy.apply(null, this, RouteCache.class, "6");
        if (result != PatchProxyResult.class) {
            return (Map) result;
        }

        if (this.pathUnits == null) {
            this.pathUnits = new HashMap();
        }
        return this.pathUnits;
    }

    public KwaiSpeedTestRequestGenerator getSpeedTestRequestGenerator() {
        return this.speedTestRequestGenerator;
    }

    @NonNull
    public List<String> getIpList() {
        Object result = PatchProxy.apply(null, this, RouteCache.class, "3");
        if (result != PatchProxyResult.class) {
            return (List) result;
        } else if (this.ipList == null) {
            this.ipList = new ArrayList<>();
            return this.ipList;
        } else {
            return this.ipList;
        }
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, RouteCache.class, "8");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Same field set as equals, keeping the two consistent; since getters store empty
        // collections into null fields, calling one can change the field values both of them read.
        return EqualityUtil.hash(this.hostIpMap, this.backupHostIpMap, Boolean.valueOf(this.enabled), this.ipList, Long.valueOf(this.lastUpdateTime), Long.valueOf(this.expireTime), Boolean.valueOf(this.fallbackEnabled), this.unavailableIps, this.failoverGroups, this.pathUnits);
    }

    public long getExpireTime() {
        return this.expireTime;
    }

    public boolean isFallbackEnabled() {
        return this.fallbackEnabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Plain store; no method here relates this value to expireTime or checks for staleness.
     */
    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setHostIpMap(@NonNull Map<String, List<String>> hostIpMap) {
        this.hostIpMap = hostIpMap;
    }

    /**
     * Kept by reference like setHostIpMap, so later edits by the caller show through here.
     */
    public void setBackupHostIpMap(@NonNull Map<String, List<String>> backupHostIpMap) {
        this.backupHostIpMap = backupHostIpMap;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The list is kept by reference, so changes the caller makes later alter this cache's IP list.
     */
    public void setIpList(@NonNull List<String> list) {
        this.ipList = list;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
