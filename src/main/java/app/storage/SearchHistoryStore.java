/*
 * Keeps search words and their timestamps for each user in a key-value store named by TAG. A word
 * is stored under userId + word + HISTORY_SUFFIX with the word itself as value, and its time under
 * userId + word + TIME_SUFFIX. The same word saved twice by one user therefore overwrites a single
 * entry. getHistory and removeStaleEntries list every key in the store and keep only those whose
 * stored word rebuilds the key exactly for the current user, which separates users whose ids share
 * a prefix. In those two methods an empty id matches every user's keys.
 */
package app.storage;

import android.content.SharedPreferences;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import app.account.LoginPlugin;
import app.config9.KvStorage;
import app.registry.ProviderRegistry;
import app.service2.ServiceRegistry;
import sputils.PreferenceStore;
import util.CollectionUtils2;
import prefs.PreferenceFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 搜索历史存储单例类
 * 搜索历史本地数据的存储，分两部分：搜索词+时间戳；搜索词与用户ID进行绑定的数据
 */
public class SearchHistoryStore {

    public static final String TAG = "#SearchHistoryStorageSingleTon";
    public static final String HISTORY_SUFFIX = "###SearchHistory";
    public static final String TIME_SUFFIX = "###SearchHistoryTime";

    public String userId;  // 当前用户ID，作为存储Key的前缀

    public SearchHistoryStore() {}

    public static SearchHistoryStore getInstance() {
        // A PatchProxy result other than the PatchProxyResult.class sentinel replaces the normal
        // return; each method here opens with the same kind of check.
        Object result = PatchProxy.apply(null, null, SearchHistoryStore.class, "1");
        if (result != PatchProxyResult.class) {
            return (SearchHistoryStore) result;
        }
        return SearchHistoryHolder.getInstance();
    }

    /**
     * Removes the current user's history and time entries. An empty or null id matches every such
     * key, so all users' entries go.
     */
    public void removeStaleEntries(){
        if (PatchProxy.applyVoid(null, this, SearchHistoryStore.class, "10")) {
            return;
        }
        userId = ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId();
        SharedPreferences shared = PreferenceFactory.getPreferences(TAG);
        Set<String> shareKeys = PreferenceStore.getAllKeys(PreferenceFactory.getPreferences(TAG));
        if (!CollectionUtils2.isEmpty(shareKeys)) {
            SharedPreferences.Editor editor = shared.edit();
            for (String key : shareKeys) {
                // Keeps history and time keys that start with the current id, or all such keys
                // when the id is empty.
                if (!TextUtils.isEmpty(key) && (key.endsWith(TIME_SUFFIX) || key.endsWith(HISTORY_SUFFIX)) &&
                        ((!TextUtils.isEmpty(userId) && key.startsWith(userId)) || TextUtils.isEmpty(userId) )) {
                    // As in getHistory, the stored word tells whose key it is, so user "4"
                    // leaves user "42"'s "42shoes".
                    String stem = key.substring(0, key.lastIndexOf(HISTORY_SUFFIX));
                    // TIME_SUFFIX begins with HISTORY_SUFFIX, so lastIndexOf finds the suffix
                    // start for both kinds of key: "42shoes###SearchHistoryTime" and
                    // "42shoes###SearchHistory" both give the stem "42shoes". That stem is
                    // compared with "42" plus the word stored under "42shoes###SearchHistory". A
                    // time key whose history entry is gone reads null, builds "42null" and is
                    // kept.
                    if (TextUtils.isEmpty(userId) || stem.equals(userId + shared.getString(stem + HISTORY_SUFFIX, null))) {
                        editor.remove(key);
                    }
                }
            }
            // Applied after the loop, so each word can still be read while its keys are checked.
            editor.apply();
        }
    }

    /**
     * The parameter is the word. The time key is built directly from the current id, so an empty
     * id finds only keys saved while signed out.
     */
    public long getSearchTime(String key){
        Object result = PatchProxy.applyOneRefs(key, this, SearchHistoryStore.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        userId = ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId();
        if (userId == null) {
            userId = "";
        }
        return ((KvStorage) ProviderRegistry.getProvider(-1030474814)).getLong3(TAG, userId + key + TIME_SUFFIX);
    }
    public List<String> getHistory(){
        Object result = PatchProxy.apply(null, this, SearchHistoryStore.class, "6");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        userId = ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId();
        if (userId == null) {
            userId = "";
        }
        Set<String> shareKeys = PreferenceStore.getAllKeys(PreferenceFactory.getPreferences(TAG));
        List<String> searchList = new ArrayList<>();
        if (!CollectionUtils2.isEmpty(shareKeys)) {
            for (String key : shareKeys) {
                // Keys of other users whose id extends the current one pass this prefix test; the
                // equality check below filters them out.
                if (!TextUtils.isEmpty(key) && key.endsWith(HISTORY_SUFFIX) &&
                        ((!TextUtils.isEmpty(userId) && key.startsWith(userId)) || TextUtils.isEmpty(userId) ) ) {
                    String word = ((KvStorage) ProviderRegistry.getProvider(-1030474814)).getString8(TAG,key);
                    // For example, user "4" keeps key "4shoes###SearchHistory" with word "shoes".
                    // The same user drops "42hats###SearchHistory", because
                    // "4hats###SearchHistory" does not match it. The result follows the key set's
                    // iteration order and is not sorted by time.
                    if (TextUtils.isEmpty(userId) || key.equals(userId + word + HISTORY_SUFFIX)) {
                        searchList.add(word);
                    }
                }
            }
        }
        return searchList;
    }

    /**
     * The word is both part of the key and its value; user "42" and word "shoes" give key
     * "42shoes###SearchHistory" holding "shoes".
     */
    public void saveHistory(String word){
        if (PatchProxy.applyVoidOneRefs(word, this, SearchHistoryStore.class, "4")) {
            return;
        }
        userId = ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId();
        if (userId == null) {
            userId = "";
        }
        ((KvStorage) ProviderRegistry.getProvider(-1030474814)).putString4(TAG,userId + word + HISTORY_SUFFIX, word);
    }
    /**
     * Uses the same stem as saveHistory with TIME_SUFFIX, so removeStaleEntries can match the time
     * key to its word.
     */
    public void saveTime(String word, long time){
        if (PatchProxy.isSupport(SearchHistoryStore.class) && PatchProxy.applyVoidTwoRefs(word, time, this, SearchHistoryStore.class, "5")) {
            return;
        }
        userId = ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId();
        if (userId == null) {
            userId = "";
        }
        ((KvStorage) ProviderRegistry.getProvider(-1030474814)).putLong2(TAG,userId + word + TIME_SUFFIX, time);
    }

    /**
     * Each word goes through saveHistory, so repeated words collapse into one key.
     */
    public void saveHistoryList(List<String> wordList){
        if (PatchProxy.applyVoidOneRefs(wordList, this, SearchHistoryStore.class, "8")) {
            return;
        }
        if (CollectionUtils2.isEmpty(wordList)) {
            return;
        }
        for (String word:wordList){
            this.saveHistory(word);
        }
    }

    /**
     * Pairs words and times by position over the length of wordList, so timeList needs at least as
     * many entries as wordList. An empty timeList writes nothing.
     */
    public void saveHistoryTimes(List<String> wordList, List<Long> timeList){
        if (PatchProxy.applyVoidTwoRefs(wordList, timeList, this, SearchHistoryStore.class, "9")) {
            return;
        }
        if (CollectionUtils2.isEmpty(timeList)) {
            return;
        }
        for (int i = 0; i < wordList.size(); i++){
            this.saveTime(wordList.get(i),timeList.get(i));
        }
    }
    /**
     * The JVM initialises the holder once, on first access, so every getInstance call shares one
     * store.
     */
    public static class SearchHistoryHolder {
        public static final SearchHistoryStore INSTANCE = new SearchHistoryStore();

        public static SearchHistoryStore getInstance() {
            return INSTANCE;
        }
    }
}
