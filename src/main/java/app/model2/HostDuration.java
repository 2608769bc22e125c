/*
 * Pairs a host name with an integer duration for Gson, and compares instances by both fields, with
 * PatchProxy allowed to answer equals and hashCode first.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Arrays;

/**
 * @description: host 及其对应的时长
 */
public class HostDuration {
    @SerializedName("host")
    public String host;

    @SerializedName("duration")
    public int duration;

    @Override
    public boolean equals(Object other) {
        // Any PatchProxy result other than the PatchProxyResult.class sentinel is returned as the
        // answer.
        Object result = PatchProxy.applyOneRefs(other, this, HostDuration.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        if (other == this) {
            return true;
        }
        if (!(other instanceof HostDuration)) {
            return false;
        }
        HostDuration otherHost = (HostDuration) other;
        // Null hosts count as equal, so two instances with a null host and duration 5 compare
        // equal.
        return (host == null ? otherHost.host == null : host.equals(otherHost.host)) && duration == otherHost.duration;
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, HostDuration.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Hashes the same two fields that equals compares, so equal instances get equal hash
        // codes.
        return Arrays.hashCode(new Object[]{host, duration});
    }
}
