/*
 * Fetches user info for chat targets and pairs it with an id-to-name map. loadUserNames runs
 * UserSimpleInfoManager's batch lookup. buildNameMap turns the returned list into a HashMap, and
 * flatMap's result selector joins the list and the map into a UserNameBundle. getDisplayName looks
 * a user up in that map and falls back to the user's own name.
 */
package com.kuaishou.merchant.message.chat.helper;

import android.util.Pair;

import com.kuaishou.gifshow.network.degrade.RequestTiming;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.message.db.entity.UserSimpleInfo;
import com.velbeno.gifshow.message.target.bean.IMChatTargetRequest;
import com.velbeno.utility.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import app.message.user.UserSimpleInfoManager;

public class ChatUserNameLoader {

    public static Observable<UserNameBundle> loadUserNames(KwaiMsg msg, List<IMChatTargetRequest> targets) {
        Object it = PatchProxy.applyTwoRefs(msg, targets, null, ChatUserNameLoader.class, "1");
        if (it != PatchProxyResult.class) {
            return (Observable<UserNameBundle>)it;
        }
        // Using flatMap with a combiner keeps the original list next to the map built from it, so
        // each emitted list yields exactly one bundle.
        return UserSimpleInfoManager.getInstance()
                .batchGetUsers(targets, false,RequestTiming.DEFAULT)
                .flatMap(userSimpleInfos -> buildNameMap(msg, userSimpleInfos), (userSimpleInfos, stringStringHashMap) ->
                        createBundle(userSimpleInfos, stringStringHashMap));
    }

    public static ObservableSource<HashMap<String, String>> buildNameMap(KwaiMsg msg, List<UserSimpleInfo> userSimpleInfos) throws Exception {
        String myId = msg.getTargetType() == 4 ? msg.getTarget() : null;
        // Each user becomes one (id, name) pair. With duplicate ids, the later user's name
        // overwrites the earlier one. An empty list yields an empty map.
        return Observable.fromIterable(userSimpleInfos)
                .flatMap(simpleInfo -> toIdNamePair(simpleInfo))
                .collectInto(new HashMap<String, String>(userSimpleInfos.size()), (nameMap, idNamePair) -> putName(nameMap, idNamePair))
                .toObservable().map(map -> unwrapMap(map));
    }

    public static ObservableSource<Pair<String, String>> toIdNamePair(UserSimpleInfo it) throws Exception {
        return Observable.just(new Pair<>(it.mId, it.mName));
    }

    public static void putName(HashMap<String, String> nameMap, Pair<String, String> idNamePair) throws Exception {
        nameMap.put(idNamePair.first, idNamePair.second);
    }

    public static HashMap<String, String> unwrapMap(HashMap<String, String> map) throws Exception {
        return map;
    }

    public static UserNameBundle createBundle(List<UserSimpleInfo> userSimpleInfos, HashMap<String, String> stringStringHashMap) throws Exception {
        return new UserNameBundle(userSimpleInfos, stringStringHashMap);
    }

    public final static class UserNameBundle {

        @NotNull public List<UserSimpleInfo> users;
        @NotNull public Map<String, String> names;

        public UserNameBundle(List<UserSimpleInfo> users, Map<String, String> names) {
            this.users = users;
            this.names = names;
        }

        public String getDisplayName(UserSimpleInfo user) {
            Object it = PatchProxy.applyOneRefs(user, this, UserNameBundle.class, "1");
            if (it != PatchProxyResult.class) {
                return ((String) it);
            }
            // Example: if the map holds an empty string for this id, or has no entry for it,
            // user.mName is returned.
            String displayName = names.get(user.mId);
            return TextUtils.isEmpty(displayName) ? user.mName : displayName;
        }

    }
}
