/*
 * Gson-mapped proxy settings: an int enable flag read from JSON key isUseKlinkProxy (default 0), a
 * host, a path, a whitelist map and an error cap that defaults to 3.
 */
package app.klink;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class KlinkProxyConfig {
    public static final long serialVersionUID = 2093591816898453398L;
    // 是否启用 klink
    @SerializedName(value = "isUseKlinkProxy")
    public int useKlinkProxy = 0;
    public String proxyHost;
    public String proxyPath;
    @SerializedName(value = "whiteList")
    public Map<String, String> whiteList;

    // 错误次数最大值
    @SerializedName(value = "maxErrorCount")
    public int maxErrorCount = 3;
}
