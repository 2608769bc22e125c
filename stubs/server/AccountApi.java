// Part of the back-end stand-in (see ShopServer): the account and home endpoints. The home page's
// data of the signed-in account (its cards and its pop-ups, kept until the app dismisses them);
// the sign-in of a phone that holds several accounts (the code sign-in answers the phone's
// accounts to choose from, and the chosen one signs in with the token of that choice); and the
// session's upkeep (the pass token renews the service token).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import server.ShopServer.Account;
import server.ShopServer.Call;
import server.ShopServer.Refusal;

final class AccountApi {

    /**
     * The setting that gives phones a staff (sub-) account in other shops besides the account of
     * their own shop: "PHONE:SHOP[,PHONE:SHOP...]".
     */
    static final String STAFF = "shop.server.staff";

    /** Sub-account ids start at the threshold from which the app treats an id as a sub-account's. */
    private static final AtomicLong NEXT_STAFF_ID = new AtomicLong(140_000_000_001L);

    /** The main account of each shop that staff accounts were made in (shop -> account). */
    static final Map<String, Account> OWNERS = new ConcurrentHashMap<>();

    /** The main account of each staff account's shop (staff account id -> account). */
    static final Map<Long, Account> MAIN = new ConcurrentHashMap<>();

    /** Open account choices: multi-user token -> phone. */
    static final Map<String, String> CHOICES = new ConcurrentHashMap<>();

    /** The home pop-ups each account has dismissed. */
    static final Map<Long, Set<Long>> DISMISSED = new ConcurrentHashMap<>();

    private AccountApi() {
    }

    static void register(ShopServer server) {
        server.route(call -> chosenSignIn(server, call),
                "/pass/kuaishou/login/multiUserToken", "/pass/kshop/login/multiUserToken", "/pass/bid/login/multiUserToken");
        server.route(AccountApi::passTokenSignIn, "/pass/kuaishou/login/passToken", "/pass/kshop/login/passToken");
        server.route(call -> switchAccount(server, call),
                "/pass/kuaishou/login/multiAccountChangeToken", "/pass/kshop/login/multiAccountChangeToken");
        server.route(call -> home(ShopApi.signedIn(call)), "/rest/app/merchant/home/main/info");
        server.route(AccountApi::dismissDialog, "/rest/app/merchant/home/dialog/delete");
        // The weekly business report: an account of this stand-in is made during the run, so none
        // has a finished week of business to report on yet.
        server.route(call -> {
            ShopApi.signedIn(call);
            JsonObject report = new JsonObject();
            report.addProperty("showPopup", 0);
            return ShopApi.data(report);
        }, "/rest/app/merchant/home/weekly/report");
    }

    /** The accounts of a phone: the one of its own shop, then its staff accounts in the shops the setting names. */
    static List<Account> accountsOf(ShopServer server, String phone) {
        List<Account> accounts = new ArrayList<>();
        accounts.add(server.accountFor(phone));
        for (String entry : System.getProperty(STAFF, "").split(",")) {
            String[] pair = entry.split(":", 2);
            if (pair.length == 2 && pair[0].trim().equals(phone) && !pair[1].trim().isEmpty()) {
                String shop = pair[1].trim();
                Account staff = server.accountsByPhone.computeIfAbsent(phone + "@" + shop,
                        key -> new Account(NEXT_STAFF_ID.getAndIncrement(), phone, shop,
                                ShopServer.token("st"), ShopServer.token("pt"), ShopServer.token("ss")));
                // the shop's main account, made with its first staff account (it signs in on no phone here)
                MAIN.computeIfAbsent(staff.userId, id -> OWNERS.computeIfAbsent(shop, name -> new Account(server.nextUserId.getAndIncrement(),
                        "", name + "店主", ShopServer.token("st"), ShopServer.token("pt"), ShopServer.token("ss"))));
                accounts.add(staff);
            }
        }
        return accounts;
    }

    /** The main account of the account's shop: for a staff account its shop's, else the account itself. */
    static Account mainOf(Account account) {
        return MAIN.getOrDefault(account.userId, account);
    }

    /** The answer of a code sign-in for a phone with several accounts: the accounts to choose from. */
    static JsonObject choice(List<Account> accounts) {
        String token = ShopServer.token("mu");
        CHOICES.put(token, accounts.get(0).phone);
        JsonArray users = new JsonArray();
        for (Account account : accounts) {
            JsonObject user = new JsonObject();
            user.addProperty("userId", account.userId);
            user.addProperty("name", account.name);
            user.addProperty("headUrl", ShopApi.avatar(account));
            JsonObject extra = new JsonObject();
            extra.addProperty("shopName", account == accounts.get(0) ? account.name + "的小店" : account.name);
            JsonArray role = new JsonArray();
            role.add(account == accounts.get(0) ? "店主" : "子账号");
            extra.add("role", role);
            user.add("extra", extra);
            users.add(user);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("isNewUser", false);
        answer.add("userInfos", users);
        answer.addProperty("multiUserToken", token);
        return answer;
    }

    /** Signs in the account chosen with the token of the choice; the token serves one sign-in. */
    private static JsonObject chosenSignIn(ShopServer server, Call call) throws Refusal {
        String phone = ShopServer.phoneOf(call);
        if (!phone.equals(CHOICES.get(call.param("multiUserToken", "")))) {
            throw new Refusal(100110000, "登录已失效，请重新登录");
        }
        for (Account account : accountsOf(server, phone)) {
            if (String.valueOf(account.userId).equals(call.param("targetUserId", ""))) {
                CHOICES.remove(call.param("multiUserToken", ""));
                return Passport.signedIn(call, account, false);
            }
        }
        throw new Refusal(100110002, "账号不存在，请重新选择");
    }

    /**
     * A switch between two accounts signed in on this device: the pass token of the one in use
     * (oldPassToken) and that of the one to switch to (passToken); the latter is signed in.
     */
    private static JsonObject switchAccount(ShopServer server, Call call) throws Refusal {
        Account from = null;
        Account to = null;
        for (Account account : server.accountsByPhone.values()) {
            if (account.passToken.equals(call.param("oldPassToken", ""))) {
                from = account;
            }
            if (account.passToken.equals(call.param("passToken", ""))) {
                to = account;
            }
        }
        if (from == null || to == null) {
            throw new Refusal(100110000, "登录已失效，请重新登录");
        }
        return Passport.signedIn(call, to, false);
    }

    /**
     * The session's tokens, renewed with the pass token of the sign-in: the account gets a new
     * service token; the one it held still identifies it until it expires. A pass token that
     * signs in nobody is refused with the code after which the app signs the user out.
     */
    private static JsonObject passTokenSignIn(Call call) throws Refusal {
        if (call.account == null) {
            throw new Refusal(100110000, "登录已失效，请重新登录");
        }
        call.account.serviceToken = ShopServer.token("st");
        call.account.serviceTokens.add(call.account.serviceToken);
        return Passport.signedIn(call, call.account, false);
    }

    /**
     * The home page of the account: its to-dos (it has no orders yet), the platform's banner, its
     * applications, the notices for it, and the pop-up of its first task until it is dismissed.
     */
    private static JsonObject home(Account account) {
        JsonArray components = new JsonArray();
        String shop = account.name + "的小店";
        JsonArray todos = new JsonArray();
        for (String[] todo : new String[][]{{"待发货", "ksshop://universial?pageCode=order_list"},
                {"待处理售后", "ksshop://universial?pageCode=refund_list"}, {"待回复消息", "ksshop://home?tab=message"}}) {
            JsonObject item = new JsonObject();
            item.addProperty("name", todo[0]);
            item.addProperty("url", todo[1]);
            item.addProperty("value", 0);
            item.addProperty("valueText", "0");
            todos.add(item);
        }
        components.add(component("todoList", props("待办事项", todos)));
        JsonArray banners = new JsonArray();
        JsonObject banner = new JsonObject();
        banner.addProperty("id", account.userId);
        banner.addProperty("imageUrl", "");
        banner.addProperty("jumpUrl", "ksshop://home?tab=university");
        banners.add(banner);
        components.add(component("banner", props("新店指南", banners)));
        JsonArray apps = new JsonArray();
        int id = 1;
        for (JsonElement entrance : ShopApi.entrances(false)) {
            JsonObject app = new JsonObject();
            app.addProperty("id", id++);
            app.addProperty("key", entrance.getAsJsonObject().get("id").getAsString());
            app.addProperty("title", entrance.getAsJsonObject().get("title").getAsString());
            app.addProperty("jumpUrl", entrance.getAsJsonObject().get("routePath").getAsString());
            app.addProperty("iconUrl", "");
            app.addProperty("reportName", entrance.getAsJsonObject().get("id").getAsString());
            apps.add(app);
        }
        components.add(component("appList", props("常用应用", apps)));
        JsonArray notices = new JsonArray();
        JsonObject notice = new JsonObject();
        notice.addProperty("messageId", account.userId);
        notice.addProperty("title", shop + "开店成功，欢迎入驻");
        notice.addProperty("jumpUrl", "ksshop://home?tab=message");
        notices.add(notice);
        JsonObject messages = props("平台通知", notices);
        messages.addProperty("jumpUrl", "ksshop://home?tab=message");
        messages.addProperty("timeInterval", 5);
        components.add(component("message", messages));
        long dialogId = account.userId * 10 + 1;
        if (!DISMISSED.getOrDefault(account.userId, Set.of()).contains(dialogId)) {
            JsonObject dialog = new JsonObject();
            dialog.addProperty("id", dialogId);
            dialog.addProperty("type", 1);
            dialog.add("title", text(shop + "，完成新店任务"));
            dialog.add("description", text("发布第一件商品，让买家找到你"));
            JsonObject button = new JsonObject();
            button.addProperty("buttonText", "去完成");
            button.addProperty("url", "ksshop://universial?pageCode=goods_list");
            button.addProperty("highlight", true);
            button.addProperty("canClick", true);
            JsonArray buttons = new JsonArray();
            buttons.add(button);
            dialog.add("buttonList", buttons);
            JsonArray dialogs = new JsonArray();
            dialogs.add(dialog);
            JsonObject task = new JsonObject();
            task.addProperty("version", "v1");
            task.add("dialogInfo", dialogs);
            JsonArray tasks = new JsonArray();
            tasks.add(task);
            JsonObject taskProps = new JsonObject();
            taskProps.add("data", tasks);
            components.add(component("task", taskProps));
        }
        JsonObject home = new JsonObject();
        home.add("components", components);
        home.addProperty("cacheTimestamp", System.currentTimeMillis());
        return home;
    }

    /** A dismissed pop-up ({"dialogId":[id],"sceneId":1}, sent as text) stays away from the home page. */
    private static JsonObject dismissDialog(Call call) throws Refusal {
        Account account = ShopApi.signedIn(call);
        JsonElement body = call.json != null ? call.json
                : JsonParser.parseString(new String(call.body, java.nio.charset.StandardCharsets.UTF_8));
        if (body != null && body.isJsonPrimitive()) {
            body = JsonParser.parseString(body.getAsString());
        }
        if (body == null || !body.isJsonObject() || !body.getAsJsonObject().has("dialogId")) {
            throw new Refusal(400, "参数错误");
        }
        for (JsonElement id : body.getAsJsonObject().getAsJsonArray("dialogId")) {
            if (id.getAsLong() != account.userId * 10 + 1) {
                throw new Refusal(400, "弹窗不存在");
            }
            DISMISSED.computeIfAbsent(account.userId, key -> ConcurrentHashMap.newKeySet()).add(id.getAsLong());
        }
        return new JsonObject();
    }

    private static JsonObject component(String name, JsonObject props) {
        JsonObject component = new JsonObject();
        component.addProperty("component", name);
        component.addProperty("componentResult", 1);
        component.add("props", props);
        return component;
    }

    private static JsonObject props(String title, JsonArray data) {
        JsonObject props = new JsonObject();
        props.addProperty("title", title);
        props.add("data", data);
        return props;
    }

    private static JsonObject text(String value) {
        JsonObject text = new JsonObject();
        text.addProperty("text", value);
        return text;
    }
}
