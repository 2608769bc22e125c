/*
 * Version condition: matches compares the app version from NetworkConfig's service with the String
 * values of a ConditionInfo. EQ needs the exact same text. GE, LE and BETWEEN go through
 * compareVersion, which tells whether its second argument is at least its first, comparing
 * dot-separated parts as integers. An unknown operator or missing values give false.
 */
package condition;

import app.network.NetworkConfig;

import com.kuaishou.link.model.ConditionInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import rule.Condition;

public class VersionCondition implements Condition {
    @Override
    public String getType() {
        return "version";
    }

    @Override
    public boolean matches(ConditionInfo conditionInfo, long timeStamp, String deviceId, String url) {
        if (PatchProxy.isSupport(VersionCondition.class)) {
            // A result other than the PatchProxyResult marker replaces the whole check.
            Object obj = PatchProxy.applyFourRefs(conditionInfo, Long.valueOf(timeStamp), deviceId, url, this, VersionCondition.class, "1");
            if (obj != PatchProxyResult.class) {
                return ((Boolean) obj).booleanValue();
            }
        }
        if (conditionInfo.values == null || conditionInfo.values.length < 1) {
            return false;
        }
        // The values entries are cast to String below, so a non-String entry throws
        // ClassCastException.
        String versionName = NetworkConfig.getInstance().getService().getAppVersion();
        String str = conditionInfo.conditionOperator;
        char c = 65535;
        switch (str) {
            case "EQ":
                c = 0;
                break;
            case "GE":
                c = 1;
                break;
            case "LE":
                c = 2;
                break;
            case "BETWEEN":
                c = 3;
                break;
            default:
                break;
        }
        if (c == 0) {
            return versionName.equals((String) conditionInfo.values[0]);
        }
        if (c == 1) {
            // GE: true when the app version is at or above values[0]; app 6.10.2 against 6.9 gives
            // true because the second parts compare as 10 > 9.
            return compareVersion((String) conditionInfo.values[0], versionName);
        }
        if (c == 2) {
            // LE swaps the arguments, so it is true when values[0] is at or above the app version.
            return compareVersion(versionName, (String) conditionInfo.values[0]);
        }
        if (c != 3) {
            return false;
        }
        if (conditionInfo.values.length < 2) {
            return false;
        }
        String start = (String) conditionInfo.values[0];
        String end = (String) conditionInfo.values[1];
        // BETWEEN is inclusive at both ends: start must not exceed the app version, and the app
        // version must not exceed end.
        if (!compareVersion(start, versionName) || !compareVersion(versionName, end)) {
            return false;
        }
        return true;
    }

    /**
     * Returns true when appVersion is the same text as version or ranks above it part by part;
     * null or empty text on either side gives false.
     */
    public static boolean compareVersion(String version, String appVersion) {
        Object obj = PatchProxy.applyTwoRefs(version, appVersion, null, VersionCondition.class, "2");
        if (obj != PatchProxyResult.class) {
            return ((Boolean) obj).booleanValue();
        }
        if (version == null || version.length() == 0 || appVersion == null || appVersion.length() == 0) {
            return false;
        }
        if (version.equals(appVersion)) {
            return true;
        }
        // split drops trailing empty strings, and the loop skips an empty part on either side, so
        // "1..2" compares its first and third parts only.
        String[] v1 = version.split("\\.");
        String[] v2 = appVersion.split("\\.");
        int len = Math.min(v1.length, v2.length);
        for (int i = 0; i < len; i++) {
            if (v1[i] != null && v1[i].length() > 0 && v2[i] != null && v2[i].length() > 0) {
                int vi1;
                int vi2 = -1;
                // a part that fails to parse treats the first part as -1
                try {
                    vi1 = Integer.parseInt(v1[i]);
                    vi2 = Integer.parseInt(v2[i]);
                } catch (Exception e) {
                    vi1 = -1;
                }
                // vi2 keeps its initial -1 whenever either parse throws, so a non-numeric part on
                // either side compares as equal and the loop moves on to the next part.
                if (vi2 > vi1) {
                    return true;
                }
                if (vi2 < vi1) {
                    return false;
                }
            }
        }
        // When every compared part ties, only a longer appVersion wins: 1.2 against 1.2.1 gives
        // true, 1.2.1 against 1.2 gives false, and numerically equal texts such as 1.02 against
        // 1.2 also give false.
        if (v2.length > len) {
            return true;
        }
        return false;
    }
}
