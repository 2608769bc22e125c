/*
 * Binds a set of request paths to an ordered list of domains and rotates through those domains
 * when one fails. containsPath tells whether a request path belongs here, getCurrentDomain names
 * the domain to use, and switchToNextDomain advances after a failure reported against that domain.
 * lock guards domains and domainIndex together, and setDomains swaps in a new list and restarts at
 * its first entry.
 */
package app.net.failover;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import app.log12.LogFacade;
import util.EqualityUtil;

public class PathUnit {
    public static final String TAG = "PathUnit";
    @SerializedName("domain_list")
    public List<String> domains;
    @SerializedName("path")
    public List<String> paths;
    /**
     * Index into domains; setDomains puts it back to 0.
     */
    public int domainIndex = 0;
    public final Object lock = new Object();

    public String getCurrentDomain() {
        Object result = PatchProxy.apply(null, this, PathUnit.class, "5");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        synchronized (lock) {
            // Null or empty domains give null instead of an exception.
            if (domains != null && domains.size() > 0) {
                return domains.get(domainIndex);
            }
            return null;
        }
    }

    public List<String> getDomains() {
        Object result = PatchProxy.apply(null, this, PathUnit.class, "1");
        if (result != PatchProxyResult.class) {
            return (List) result;
        } else {
            synchronized (lock) {
                if (domains == null) {
                    domains = new ArrayList();
                }
                return domains;
            }
        }
    }

    public boolean containsPath(@NonNull String requestPath) {
        Object result = PatchProxy.applyOneRefs(requestPath, this, PathUnit.class, "3");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Exact match through List.contains: a configured path must equal the whole request path,
        // with no prefix or pattern matching.
        return this.paths.contains(requestPath);
    }

    public void switchToNextDomain(String currentDomain) {
        if (PatchProxy.applyVoidOneRefs(currentDomain, this, PathUnit.class, "4")) {
            return;
        }
        synchronized (lock) {
            int domainListSize = getDomains().size();
            // Example: domains [a, b, c] at index 1 with b reported move to c; a later report of b
            // finds c selected and changes nothing.
            if (domainListSize != 0 && getCurrentDomain().equals(currentDomain)) {
                this.domainIndex = (this.domainIndex + 1) % domainListSize;
            }
        }
    }

    public void setDomains(List<String> list) {
        if (PatchProxy.applyVoidOneRefs(list, this, PathUnit.class, "6")) {
            return;
        }
        synchronized (lock) {
            this.domains = list;
            // The index restarts at the new list's first entry, because the old position may lie
            // past its end.
            this.domainIndex = 0;
            LogFacade.verbose(TAG, "Domain list updated: " + new Gson().toJson(this.domains));
        }
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        Object result = PatchProxy.applyOneRefs(obj, this, PathUnit.class, "7");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        } else if (obj == this) {
            return true;
        } else {
            if (!(obj instanceof PathUnit)) {
                return false;
            }
            PathUnit pathUnit = (PathUnit) obj;
            // domainIndex is not compared, so units with the same paths and domains are equal
            // whatever domain each has selected.
            if (!EqualityUtil.equal(this.paths, pathUnit.paths) || !EqualityUtil.equal(this.domains, pathUnit.domains)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, PathUnit.class, "8");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return EqualityUtil.hash(this.paths, this.domains);
    }
}
