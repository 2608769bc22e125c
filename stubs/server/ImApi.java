// Part of the back-end stand-in (see ShopServer): the shop's IM endpoints that the chat page and the
// message tab call, answered for the signed-in account in the JSON that the app's response classes
// read: the IM owner's credentials for the link, the names of chat partners, the chat page's and
// message tab's configuration, the seller's invitations to evaluate, its reception status and the
// shop's customer-service switches.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ConcurrentHashMap;

import server.ShopServer.Account;
import server.ShopServer.Refusal;

final class ImApi {

    /** The IM credentials handed to each account ({token, security}), the same on every request. */
    static final Map<Long, String[]> OWNERS = new ConcurrentHashMap<>();

    /** The chat partners each account has invited to evaluate its service, in order. */
    static final Map<Long, List<String>> EVALUATION_INVITES = new ConcurrentHashMap<>();

    /** The reception status each account has set (CsStaffStatus: 0 to 4); unset, a shop owner receives (1). */
    static final Map<Long, Integer> RECEPTION = new ConcurrentHashMap<>();

    /** The descriptions of the reception statuses, by status. */
    static final String[] RECEPTION_DESC = {"未分配", "接待中", "挂起", "条件挂起", "离线"};

    /** The owner's show type of a shop that runs its own customer service (OwnerInfo.ShowType.SELF). */
    static final int SELF = 1;

    private ImApi() {
    }

    static void register(ShopServer server) {
        // The IM owner of the signed-in seller: its id on the IM link and the token and security
        // that the link signs in with.
        server.route(call -> {
            Account account = ShopApi.signedIn(call);
            if (call.param("userId", "").isEmpty()) {
                throw new Refusal(400, "参数错误");
            }
            String[] credentials = OWNERS.computeIfAbsent(account.userId,
                    id -> new String[] {ShopServer.token("im"), ShopServer.token("ims")});
            JsonObject owner = new JsonObject();
            owner.addProperty("ownerId", String.valueOf(account.userId));
            owner.addProperty("ownerToken", credentials[0]);
            owner.addProperty("ownerSecurity", credentials[1]);
            owner.addProperty("shopType", SELF);
            owner.addProperty("selfSeller", true);
            owner.addProperty("waiterPermission", false);
            return ShopApi.data(owner);
        }, "/rest/app/merchant/im/owner/token");
        // Names and avatars of the users asked for by id: the accounts of this back end; an id that
        // no account has is left out, as a user that the back end does not know.
        server.route(call -> {
            ShopApi.signedIn(call);
            JsonElement request;
            try {
                request = JsonParser.parseString(call.param("request", ""));
            } catch (RuntimeException e) {
                throw new Refusal(400, "参数错误");
            }
            if (!request.isJsonObject() || !request.getAsJsonObject().has("idList")
                    || !request.getAsJsonObject().get("idList").isJsonArray()) {
                throw new Refusal(400, "参数错误");
            }
            JsonArray users = new JsonArray();
            for (JsonElement id : request.getAsJsonObject().getAsJsonArray("idList")) {
                for (Account account : server.accountsByPhone.values()) {
                    if (String.valueOf(account.userId).equals(id.getAsString())) {
                        JsonObject user = new JsonObject();
                        user.addProperty("id", String.valueOf(account.userId));
                        user.addProperty("name", account.name);
                        user.addProperty("headUrl", "");
                        users.add(user);
                    }
                }
            }
            return ShopApi.data(users);
        }, "/rest/app/merchant/im/user/names");
        // The chat page's configuration for a buyer: this back end configures no top-bar menu and
        // no reportable message types.
        server.route(call -> {
            ShopApi.signedIn(call);
            if (call.param("buyerId", "").isEmpty()) {
                throw new Refusal(400, "参数错误");
            }
            JsonObject config = new JsonObject();
            config.add("topNavBar", new JsonArray());
            config.add("reportMessageType", new JsonArray());
            return ShopApi.data(config);
        }, "/rest/app/cs/b/config/chat/page/get");
        // The message tab's menu groups: none are configured for a shop here, so the tab shows no menu.
        server.route(call -> {
            ShopApi.signedIn(call);
            return ShopApi.data(new JsonArray());
        }, "/gateway/app/merchant/message/center/b/config/bar/get");
        // Cooperation invites of the seller: a shop here takes part in no cooperation, so there is
        // no message box to open.
        server.route(call -> {
            ShopApi.signedIn(call);
            JsonObject invite = new JsonObject();
            invite.addProperty("inviteNum", "0");
            return ShopApi.data(invite);
        }, "/rest/app/cs/b/distribute/inviteInfo/get");
        // An invitation to the chat partner (targetId, a user id) to evaluate the seller's service:
        // kept for the signed-in account.
        server.route(call -> {
            Account account = ShopApi.signedIn(call);
            String target = call.param("targetId", "");
            if (!target.matches("[1-9][0-9]*")) {
                throw new Refusal(400, "参数错误");
            }
            EVALUATION_INVITES.computeIfAbsent(account.userId, id -> new CopyOnWriteArrayList<>()).add(target);
            JsonObject answer = new JsonObject();
            answer.addProperty("result", 1);
            return answer;
        }, "/rest/app/merchant/cs/invite/evaluation");
        // The signed-in seller's reception status: the one it set last; at first a shop owner here
        // receives its own customers (status 1, 接待中, not left out of dispatch). It has no
        // auxiliary reception turned on.
        server.route(call -> reception(ShopApi.signedIn(call)), "/rest/app/cs/b/get/assistant/status");
        // A new reception status (status, 0 to 4) set by the signed-in seller: kept, and answered as
        // the status it now has.
        server.route(call -> {
            Account account = ShopApi.signedIn(call);
            String status = call.param("status", "");
            if (!status.matches("[0-4]")) {
                throw new Refusal(400, "参数错误");
            }
            RECEPTION.put(account.userId, Integer.parseInt(status));
            return reception(account);
        }, "/rest/app/cs/b/update/assistant/status");
        // The customer-service switches of the signed-in shop: every one is on here, so that what
        // they gate (the reception status, the chat's invite-to-order and valet-refund entries, the
        // real-time data entry, owner dispatch, the no-order folder) is there.
        server.route(call -> {
            ShopApi.signedIn(call);
            JsonObject config = new JsonObject();
            for (String name : new String[] {"merchantCsStatusSwitch", "invitePurchase", "valetRefund",
                    "isQueryRecommend", "csRealDataEntrance", "ownerDispatchSwitch", "queryNoOrderFolder"}) {
                config.addProperty(name, true);
            }
            return ShopApi.data(config);
        }, "/rest/app/cs/b/ab/ownerId/map");
    }

    private static JsonObject reception(Account account) {
        int kept = RECEPTION.getOrDefault(account.userId, 1);
        JsonObject status = new JsonObject();
        status.addProperty("status", kept);
        status.addProperty("maxSession", 0);
        status.addProperty("statusDesc", RECEPTION_DESC[kept]);
        status.addProperty("nonDispatchAccount", false);
        JsonObject subsidiary = new JsonObject();
        subsidiary.addProperty("open", false);
        JsonObject biz = new JsonObject();
        biz.add("subsidiaryStatus", subsidiary);
        JsonObject answer = ShopApi.data(status);
        answer.add("staffBizStatus", biz);
        return answer;
    }
}
