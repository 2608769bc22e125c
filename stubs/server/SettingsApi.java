// Part of the back-end stand-in (see ShopServer): the seller's settings and searches. The message
// notification settings are kept for each account as its uploads leave them; the conversation
// search looks through the users that this back end holds.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import server.ShopServer.Account;
import server.ShopServer.Call;
import server.ShopServer.Refusal;

final class SettingsApi {

    /**
     * The notification settings, by group: its name, whether it offers a choice of one of its
     * types (else its one type is a switch), then each type as code and name.
     */
    static final String[][] NOTIFY_GROUPS = {
            {"新消息提醒", "choice", "100301", "铃声提醒", "100302", "语音播报"},
            {"新会话提醒", "choice", "100303", "铃声提醒", "100304", "语音播报"},
            {"新订单提醒", "choice", "100310", "铃声提醒", "100311", "语音播报"},
            {"振动", "switch", "100307", "收到消息时振动"}};

    /** Each account's notification types that are on or off; a new account has the first of each group on. */
    static final Map<Long, Map<String, Boolean>> NOTIFY = new ConcurrentHashMap<>();

    private SettingsApi() {
    }

    static void register(ShopServer server) {
        server.route(call -> ShopApi.data(notifySettings(ShopApi.signedIn(call))),
                "/rest/app/merchant/configs/merchantApp/messageCenter/notify/query");
        server.route(SettingsApi::uploadNotify, "/rest/app/merchant/cs/config/upload");
        server.route(call -> searchUsers(server, call), "/rest/app/merchant/cs/session/search");
        // Agreements the signed-in seller still has to accept, by page: nothing here asks a seller
        // to accept one, so there are none.
        server.route(call -> {
            ShopApi.signedIn(call);
            JsonObject info = new JsonObject();
            info.add("pageKeyMap", new JsonObject());
            return ShopApi.data(info);
        }, "/rest/app/merchant/agreement/info");
    }

    static Map<String, Boolean> notifyOf(Account account) {
        return NOTIFY.computeIfAbsent(account.userId, id -> {
            Map<String, Boolean> on = new LinkedHashMap<>();
            for (String[] group : NOTIFY_GROUPS) {
                for (int i = 2; i < group.length; i += 2) {
                    on.put(group[i], i == 2);
                }
            }
            return on;
        });
    }

    private static JsonArray notifySettings(Account account) {
        Map<String, Boolean> on = notifyOf(account);
        JsonArray groups = new JsonArray();
        for (String[] group : NOTIFY_GROUPS) {
            JsonObject detail = new JsonObject();
            detail.addProperty("groupName", group[0]);
            detail.addProperty("groupConfig", "choice".equals(group[1]));
            JsonArray configs = new JsonArray();
            for (int i = 2; i < group.length; i += 2) {
                JsonObject config = new JsonObject();
                config.addProperty("configType", group[i]);
                config.addProperty("configName", group[i + 1]);
                config.addProperty("configDesc", group[i + 1]);
                config.addProperty("on", on.get(group[i]));
                configs.add(config);
            }
            detail.add("configs", configs);
            groups.add(detail);
        }
        return groups;
    }

    /** Keeps the uploaded types' states: the form field "param" holds {"param":{"configs":[{configType, turnOn}]}}. */
    private static JsonObject uploadNotify(Call call) throws Refusal {
        Map<String, Boolean> on = notifyOf(ShopApi.signedIn(call));
        JsonArray configs;
        try {
            configs = JsonParser.parseString(call.param("param", "")).getAsJsonObject()
                    .getAsJsonObject("param").getAsJsonArray("configs");
        } catch (RuntimeException e) {
            throw new Refusal(400, "参数错误");
        }
        Map<String, Boolean> sent = new LinkedHashMap<>();
        for (JsonElement element : configs) {
            JsonObject config = element.getAsJsonObject();
            String type = config.has("configType") ? config.get("configType").getAsString() : "";
            if (!on.containsKey(type)) {
                throw new Refusal(400, "未知的通知类型 " + type);
            }
            if (config.has("turnOn")) {
                sent.put(type, config.get("turnOn").getAsBoolean());
            }
        }
        on.putAll(sent);
        return new JsonObject();
    }

    /**
     * The seller's customers whose nickname or user id holds the query word, a page of count from
     * the cursor on. The chat itself runs on the IM link, which this back end does not see, so
     * every other user it holds counts as a customer the seller can talk to.
     */
    private static JsonObject searchUsers(ShopServer server, Call call) throws Refusal {
        Account seller = ShopApi.signedIn(call);
        String word = call.param("queryWord", "").trim();
        if (word.isEmpty()) {
            throw new Refusal(400, "请输入搜索内容");
        }
        int count;
        int from;
        try {
            count = Integer.parseInt(call.param("count", "10"));
            from = Integer.parseInt(call.param("pcursor", "0").isEmpty() ? "0" : call.param("pcursor", "0"));
        } catch (NumberFormatException e) {
            throw new Refusal(400, "参数错误");
        }
        List<Account> found = new ArrayList<>();
        for (Account account : server.accountsByPhone.values()) {
            if (account.userId != seller.userId
                    && (account.name.contains(word) || String.valueOf(account.userId).contains(word))) {
                found.add(account);
            }
        }
        found.sort(Comparator.comparingLong(a -> a.userId));
        JsonArray hits = new JsonArray();
        for (Account account : found.subList(Math.min(from, found.size()), Math.min(from + count, found.size()))) {
            JsonObject user = new JsonObject();
            user.addProperty("userId", String.valueOf(account.userId));
            user.addProperty("nickname", account.name);
            user.addProperty("avatar", "");
            hits.add(user);
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", found.size());
        page.add("hits", hits);
        page.addProperty("pcursor", from + count < found.size() ? String.valueOf(from + count) : "no_more");
        return ShopApi.data(page);
    }
}
