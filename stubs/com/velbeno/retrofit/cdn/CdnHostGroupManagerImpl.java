// Stand-in for the network library's CDN host-group manager: keeps the host groups it is given
// (by name and by type), hands out one current host per group, and moves a group to its next host
// when a request on the current one fails.
package com.velbeno.retrofit.cdn;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cdn.CdnHost;
import cdn.CdnManager;
import cdn.TaskState;
import okhttp3.HttpUrl;
import okhttp3.Response;

public class CdnHostGroupManagerImpl implements CdnManager {

    private static final CdnHostGroupManagerImpl INSTANCE = new CdnHostGroupManagerImpl();

    /** Keys of the maps that requestUrlList and requestUrls return, one map per host. */
    public static final String KEY_CDN = "cdn";
    public static final String KEY_URL = "url";

    private final Map<String, CdnHostGroup> groups = new HashMap<>();
    private final Map<CdnHostGroup, Integer> currentIndex = new HashMap<>();

    public static CdnHostGroupManagerImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized void init(Context context, List<CdnHostGroup> hostGroups) {
        updateHostGroups(hostGroups);
    }

    @Override
    public synchronized void updateHostGroups(List<CdnHostGroup> hostGroups) {
        groups.clear();
        currentIndex.clear();
        for (CdnHostGroup group : hostGroups) {
            groups.put(group.getName(), group);
            if (group.getType() != null && !groups.containsKey(group.getType())) {
                groups.put(group.getType(), group);
            }
            currentIndex.put(group, 0);
        }
    }

    /** The group's main host first, then its other hosts by weight, highest first. */
    private List<String> hostsOf(CdnHostGroup group) {
        List<CdnHost> sorted = new ArrayList<>(group.getHosts());
        Collections.sort(sorted, (a, b) -> Integer.compare(b.getWeight(), a.getWeight()));
        List<String> hosts = new ArrayList<>();
        if (group.getHost() != null && !group.getHost().isEmpty()) {
            hosts.add(group.getHost());
        }
        for (CdnHost host : sorted) {
            if (!hosts.contains(host.getHost())) {
                hosts.add(host.getHost());
            }
        }
        return hosts;
    }

    private CdnHostGroup groupOf(String sub) {
        CdnHostGroup group = groups.get(sub);
        return group != null && group.isEnabled() ? group : null;
    }

    @Override
    public synchronized String resolveHost(String sub) {
        CdnHostGroup group = groupOf(sub);
        if (group == null) {
            return null;
        }
        List<String> hosts = hostsOf(group);
        if (hosts.isEmpty()) {
            return null;
        }
        return hosts.get(currentIndex.get(group) % hosts.size());
    }

    @Override
    public boolean handleException(TaskState state) {
        return state.getShouldRetry();
    }

    @Override
    public boolean shouldRetry(Response response) {
        return response.code() >= 500;
    }

    @Override
    public synchronized List<String> getBackupUrls(String sub) {
        CdnHostGroup group = groupOf(sub);
        if (group == null) {
            return null;
        }
        List<String> backups = new ArrayList<>(hostsOf(group));
        backups.remove(resolveHost(sub));
        return backups;
    }

    @Override
    public String buildUrl(String host, String sub, String path, Map<String, String> params) {
        if (host == null || host.isEmpty()) {
            return null;
        }
        HttpUrl.Builder builder = new HttpUrl.Builder().scheme("https").host(host);
        String segments = path.startsWith("/") ? path.substring(1) : path;
        if (!segments.isEmpty()) {
            builder.addPathSegments(segments);
        }
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }

    @Override
    public String requestUrl(String sub, String path, Map<String, String> params) {
        return buildUrl(resolveHost(sub), sub, path, params);
    }

    @Override
    public synchronized List<Map<String, String>> requestUrlList(String sub, String path, Map<String, String> params) {
        CdnHostGroup group = groupOf(sub);
        if (group == null) {
            return null;
        }
        List<String> hosts = hostsOf(group);
        int start = hosts.isEmpty() ? 0 : currentIndex.get(group) % hosts.size();
        List<Map<String, String>> urls = new ArrayList<>();
        for (int i = 0; i < hosts.size(); i++) {
            String host = hosts.get((start + i) % hosts.size());
            urls.add(entry(host, buildUrl(host, sub, path, params)));
        }
        return urls;
    }

    /** The original url first, then the url on each host of the group. */
    @Override
    public synchronized List<Map<String, String>> requestUrls(String sub, String path, String original, Map<String, String> params) {
        List<Map<String, String>> urls = new ArrayList<>();
        HttpUrl originalUrl = HttpUrl.parse(original);
        if (originalUrl != null) {
            urls.add(entry(originalUrl.host(), original));
        }
        List<Map<String, String>> hostUrls = requestUrlList(sub, path, params);
        if (hostUrls != null) {
            for (Map<String, String> hostUrl : hostUrls) {
                if (originalUrl == null || !originalUrl.host().equals(hostUrl.get(KEY_CDN))) {
                    urls.add(hostUrl);
                }
            }
        }
        return urls;
    }

    private static Map<String, String> entry(String host, String url) {
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put(KEY_CDN, host);
        entry.put(KEY_URL, url);
        return entry;
    }

    /** A failure on the group's current host moves the group on to its next host. */
    @Override
    public synchronized void recordFailure(String sub, String url) {
        CdnHostGroup group = groupOf(sub);
        HttpUrl failed = HttpUrl.parse(url);
        if (group == null || failed == null) {
            return;
        }
        if (failed.host().equals(resolveHost(sub))) {
            currentIndex.put(group, currentIndex.get(group) + 1);
        }
    }
}
