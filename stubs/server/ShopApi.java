// Part of the back-end stand-in (see ShopServer): the shop's API endpoints that the app's jobs call,
// each answered for the signed-in account in the JSON that the app's response classes read.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import server.ShopServer.Account;
import server.ShopServer.Call;
import server.ShopServer.Refusal;

final class ShopApi {

    /** The feedback question types that this back end offers. */
    static final String[] QUESTION_TYPES = {"功能异常", "产品建议", "其他问题"};

    /** QR sign-in tokens handed out: token -> "userId/sid/expiry". */
    static final Map<String, String> QR_TOKENS = new ConcurrentHashMap<>();

    /** What each account submitted as feedback, oldest first. */
    static final Map<Long, List<JsonObject>> FEEDBACK = new ConcurrentHashMap<>();

    /** What each account submitted through the second feedback form, oldest first. */
    static final Map<Long, List<JsonObject>> FEEDBACK_V2 = new ConcurrentHashMap<>();

    private ShopApi() {
    }

    static void register(ShopServer server) {
        host = server.url();
        server.route(call -> {
            Account account = signedIn(call);
            JsonObject checker = new JsonObject();
            checker.addProperty("isShopUser", !named(NO_SHOP, account));
            checker.addProperty("inWhiteList", true);
            checker.addProperty("shopIsClosed", false);
            checker.addProperty("crossBorderFlag", named(CROSS_BORDER, account));
            checker.addProperty("showLivePlan", named(LIVE_PLAN, account));
            return data(checker);
        }, "/rest/app/merchant/user/checker");
        server.route(call -> data(userInfo(signedIn(call))), "/rest/app/merchant/user/info");
        // The account page's profile: base info and the bound phone; a staff account's has its
        // shop's main account as the seller, and its own id, name and role as the sub-account's.
        server.route(call -> {
            Account account = signedIn(call);
            Account main = AccountApi.mainOf(account);
            JsonObject base = new JsonObject();
            base.addProperty("nickName", main.name);
            base.addProperty("shopName", shopName(account));
            base.addProperty("sellerId", String.valueOf(main.userId));
            base.addProperty("avatar", avatar(account));
            base.addProperty("accountVerifyStatus", 0);
            subAccount(account, base);
            JsonObject phone = new JsonObject();
            phone.addProperty("countryCode", "+86");
            phone.addProperty("number", account.phone);
            JsonObject profile = new JsonObject();
            profile.addProperty("userId", String.valueOf(account.userId));
            profile.add("baseInfo", base);
            profile.add("phone", phone);
            return data(profile);
        }, "/rest/app/merchant/user/profile");
        // The page's menu of the given type: this back end runs no promotion, so the menu is empty.
        server.route(call -> {
            signedIn(call);
            JsonObject menu = new JsonObject();
            menu.add("menu", new com.google.gson.JsonArray());
            return data(menu);
        }, "/rest/app/merchant/main/menu");
        // Home page settings: no extra entrance is configured for a new shop.
        server.route(call -> {
            signedIn(call);
            JsonObject state = new JsonObject();
            state.addProperty("show", false);
            state.addProperty("type", 0);
            return data(state);
        }, "/rest/app/merchant/home/config");
        // A new shop has signed every commitment it needs to.
        server.route(call -> {
            signedIn(call);
            JsonObject sign = new JsonObject();
            sign.addProperty("needSignProbityCommitment", false);
            return data(sign);
        }, "/rest/app/merchant/home/sign/requirement");
        // The search box's hint; a new shop has no recent words.
        server.route(call -> {
            signedIn(call);
            JsonObject shading = new JsonObject();
            shading.add("directWords", new JsonArray());
            shading.addProperty("underPainting", "搜索订单、商品、功能");
            return data(shading);
        }, "/rest/app/merchant/home/search/shading");
        // Gray releases of notices asked for by key: none of them is released to this shop.
        server.route(call -> {
            signedIn(call);
            JsonObject gray = new JsonObject();
            JsonObject result = new JsonObject();
            if (call.json != null && call.json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : call.json.getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonArray()) {
                        for (JsonElement key : e.getValue().getAsJsonArray()) {
                            result.addProperty(key.getAsString(), false);
                        }
                    }
                }
            }
            gray.add("grayResult", result);
            return data(gray);
        }, "/rest/app/merchant/notify/gray");
        // The WeChat entry: shown only to an account that has bound WeChat, which none has here.
        server.route(call -> {
            signedIn(call);
            JsonObject state = new JsonObject();
            state.addProperty("show", false);
            state.addProperty("type", 0);
            return data(state);
        }, "/rest/app/merchant/home/social/wechat");
        server.route(call -> {
            JsonArray types = new JsonArray();
            for (int i = 0; i < QUESTION_TYPES.length; i++) {
                JsonObject type = new JsonObject();
                type.addProperty("questionType", i + 1);
                type.addProperty("questionTypeDesc", QUESTION_TYPES[i]);
                types.add(type);
            }
            return data(types);
        }, "/gateway/app/tts/ecology/feedback/seller/questionType/kwaishopApp");
        server.route(ShopApi::addFeedback, "/gateway/app/tts/ecology/feedback/seller/add/kwaishopApp");
        server.route(call -> {
            JsonObject mine = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject item : FEEDBACK.getOrDefault(signedIn(call).userId, new ArrayList<>())) {
                list.add(item);
            }
            mine.add("feedbackList", list);
            return data(mine);
        }, "/gateway/app/tts/ecology/feedback/seller/mine/kwaishopApp");
        // The second feedback form: its question types (the same ones), the modules to give
        // feedback on (the seller's entrances), submit (kept) and the list of what was submitted.
        server.route(call -> {
            signedIn(call);
            if (!"FEEDBACK".equals(call.param("key", ""))) {
                throw new Refusal(400, "参数错误");
            }
            JsonArray types = new JsonArray();
            for (int i = 0; i < QUESTION_TYPES.length; i++) {
                JsonObject type = new JsonObject();
                type.addProperty("id", i + 1);
                type.addProperty("name", QUESTION_TYPES[i]);
                type.addProperty("desc", QUESTION_TYPES[i]);
                types.add(type);
            }
            JsonObject map = new JsonObject();
            map.add("feedbackQuestionType", types);
            JsonObject labels = new JsonObject();
            labels.add("enumInfoMap", map);
            return data(labels);
        }, "/gateway/app/merchant/message/b/common/enum");
        server.route(call -> {
            signedIn(call);
            JsonArray modules = new JsonArray();
            for (JsonElement entrance : entrances(false)) {
                JsonObject module = new JsonObject();
                module.addProperty("code", entrance.getAsJsonObject().get("id").getAsString());
                module.addProperty("title", entrance.getAsJsonObject().get("title").getAsString());
                module.addProperty("iconUrl", "");
                modules.add(module);
            }
            JsonObject basic = new JsonObject();
            basic.addProperty("name", "常用应用");
            basic.add("applications", modules);
            JsonObject detail = new JsonObject();
            detail.add("basicApplication", basic);
            return data(detail);
        }, "/gateway/app/merchant/message/b/feedback/model/detail");
        server.route(ShopApi::submitFeedback, "/gateway/app/merchant/message/b/feedback/submit");
        server.route(call -> {
            List<JsonObject> mine = FEEDBACK_V2.getOrDefault(signedIn(call).userId, new ArrayList<>());
            int from = Integer.parseInt(call.param("cursor", "0"));
            int to = Math.min(mine.size(), from + Integer.parseInt(call.param("limit", "10")));
            JsonArray record = new JsonArray();
            for (int i = mine.size() - 1 - from; i >= mine.size() - to; i--) {
                record.add(mine.get(i));
            }
            JsonObject page = new JsonObject();
            page.addProperty("cursor", to < mine.size() ? String.valueOf(to) : "no_more");
            page.add("record", record);
            return data(page);
        }, "/gateway/app/merchant/message/b/feedback/list");
        // Associated (brand) accounts: an account made here has none bound.
        server.route(call -> {
            signedIn(call);
            JsonObject list = new JsonObject();
            list.add("brandSellerRelList", new JsonArray());
            list.addProperty("total", 0);
            return data(list);
        }, "/gateway/shop/app/brand/seller/rel/main/get");
        server.route(call -> {
            Account account = signedIn(call);
            JsonObject self = new JsonObject();
            self.addProperty("headImage", "");
            self.addProperty("nickName", account.name);
            self.addProperty("sellerId", account.userId);
            JsonObject rel = new JsonObject();
            rel.add("subSellerInfo", self);
            rel.addProperty("unbindDaysLimit", 0);
            return data(rel);
        }, "/gateway/shop/app/brand/seller/rel/sub/get");
        // A scanned short link (/l/<sid>) of a QR sign-in on another screen: the seller gets a
        // sign-in token for it, valid five minutes, that the confirmation then spends.
        server.route(call -> {
            Account account = signedIn(call);
            String sid = call.param("sid", "");
            if (sid.isEmpty()) {
                throw new Refusal(400, "无效二维码");
            }
            String token = ShopServer.token("qr");
            long expires = System.currentTimeMillis() + 5 * 60_000L;
            QR_TOKENS.put(token, account.userId + "/" + sid + "/" + expires);
            JsonObject answer = new JsonObject();
            answer.addProperty("qrLoginToken", token);
            answer.addProperty("expireTime", expires);
            return answer;
        }, "/rest/app/merchant/qrcode/scan/shortLink");
        server.route(call -> {
            Account account = signedIn(call);
            String grant = QR_TOKENS.remove(call.param("qrLoginToken", ""));
            if (grant == null || !grant.startsWith(account.userId + "/")
                    || Long.parseLong(grant.substring(grant.lastIndexOf('/') + 1)) < System.currentTimeMillis()) {
                throw new Refusal(400, "二维码已失效，请重新扫码");
            }
            return new JsonObject();
        }, "/gateway/app/workbench/center/qrcode/login");
        // The launcher icon's long-press shortcuts and the home-screen widget: the seller's
        // entrances, with the counts of an account that has no orders or messages yet.
        server.route(call -> {
            signedIn(call);
            JsonObject shortcuts = new JsonObject();
            shortcuts.add("shortcutItems", entrances(false));
            shortcuts.addProperty("sellerStatus", 1);
            shortcuts.addProperty("homePageUrl", "ksshop://home");
            return data(shortcuts);
        }, "/rest/app/merchant/notify/app/shortcut");
        server.route(call -> {
            signedIn(call);
            JsonObject widget = new JsonObject();
            widget.addProperty("isShowNotification", false);
            widget.addProperty("refreshInterval", 30_000);
            widget.addProperty("sellerStatus", 1);
            widget.addProperty("homePageUrl", "ksshop://home");
            widget.add("navigationItems", entrances(true));
            return data(widget);
        }, "/rest/app/merchant/notify/widget/data");
        // The upgrade check: this back end has no version newer than the one that asks.
        server.route(call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("canUpgrade", false);
            return answer;
        }, "/rest/zt/appsupport/checkupgrade");
        // The gray release of the new router: the accounts of the phones that the setting names
        // (the key is the one that the app's BoolHolder reads); the others keep the old link.
        server.route(call -> {
            JsonObject gray = new JsonObject();
            gray.addProperty("", inNewRouter(signedIn(call)));
            return data(gray);
        }, "/gateway/app/workbench/service/global/switch");
        server.route(ShopApi::router, "/gateway/app/workbench/service/global/router");
        // Each account's avatar (the URL its profile gives): a PNG of one colour of its own.
        server.route(call -> {
            for (Account account : server.accountsByPhone.values()) {
                if (String.valueOf(account.userId).equals(call.param("userId", ""))) {
                    java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_RGB);
                    int colour = (int) (account.userId * 2654435761L) & 0xffffff;
                    for (int i = 0; i < 96 * 96; i++) {
                        image.setRGB(i % 96, i / 96, colour);
                    }
                    java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
                    javax.imageio.ImageIO.write(image, "png", png);
                    call.file = png.toByteArray();
                    return new JsonObject();
                }
            }
            throw new Refusal(404, 404, "无此头像");
        }, "/rest/app/merchant/user/avatar");
        // The new container's order tab: a new shop has no orders waiting; the tab opens the order list.
        server.route(call -> {
            signedIn(call);
            JsonObject dot = new JsonObject();
            dot.addProperty("redDot", 0);
            dot.addProperty("url", "ksshop://universial?pageCode=order_list");
            return data(dot);
        }, "/gateway/app/tts/merchant/order/redDot");
    }

    /** The setting that puts phones in the live plan (the live-assist tab): "PHONE[,PHONE...]". */
    static final String LIVE_PLAN = "shop.server.livePlan";

    /** This stand-in's address, as the app reaches it (the shop.server setting). */
    private static volatile String host;

    /** The URL of the account's avatar, served by this stand-in. */
    static String avatar(Account account) {
        return host + "/rest/app/merchant/user/avatar?userId=" + account.userId;
    }

    /** The shop an account works in: its own, or for a staff account the shop the setting named. */
    static String shopName(Account account) {
        return AccountApi.mainOf(account) == account ? account.name + "的小店" : account.name;
    }

    /** A staff account's own fields as sub-account: its id, its name and its role (those of the choice). */
    static void subAccount(Account account, JsonObject into) {
        if (AccountApi.mainOf(account) != account) {
            into.addProperty("subAccountId", String.valueOf(account.userId));
            into.addProperty("subAccountNickName", account.name);
            JsonObject role = new JsonObject();
            role.addProperty("id", 1);
            role.addProperty("name", "子账号");
            JsonArray roles = new JsonArray();
            roles.add(role);
            into.add("subAccountRole", roles);
        }
    }

    /** The setting that puts phones in the new router's gray release: "PHONE[,PHONE...]". */
    static final String NEW_ROUTER = "shop.server.newRouter";

    /** The container each account asked for last ("newContainer" or "oldContainer"). */
    static final Map<Long, String> CONTAINERS = new ConcurrentHashMap<>();

    static boolean inNewRouter(Account account) {
        return named(NEW_ROUTER, account);
    }

    /** The setting that makes phones' accounts cross-border ones: "PHONE[,PHONE...]". */
    static final String CROSS_BORDER = "shop.server.crossBorder";

    /** The setting for phones whose account has no shop (yet): "PHONE[,PHONE...]". */
    static final String NO_SHOP = "shop.server.noShop";

    /**
     * The setting that gives phones' accounts the home page form of their user info:
     * "PHONE:RENDER_WAY[,...]" (ERA, ERA_NORMAL_MERCHANT or HOME_PAGE_V2).
     */
    static final String RENDER_WAY = "shop.server.renderWay";

    /** Whether the setting (a list of phones) names the account's phone. */
    static boolean named(String setting, Account account) {
        return java.util.Arrays.asList(System.getProperty(setting, "").replace(" ", "").split(",")).contains(account.phone);
    }

    /** The render way that the setting gives the account's phone ("" for none). */
    static String renderWay(Account account) {
        for (String entry : System.getProperty(RENDER_WAY, "").replace(" ", "").split(",")) {
            if (entry.startsWith(account.phone + ":")) {
                return entry.substring(account.phone.length() + 1);
            }
        }
        return "";
    }

    /**
     * Where the new router sends an account: the main page in the container that it asked for
     * (kept; a new one starts in the new container), with the new container's tab list: a dynamic
     * page, the messages, a React-Native page and a web page of this host.
     */
    private static JsonObject router(Call call) throws Refusal {
        Account account = signedIn(call);
        String asked = call.param("specificContainerType", "");
        if (!asked.isEmpty() && !asked.equals("newContainer") && !asked.equals("oldContainer")) {
            throw new Refusal(400, "未知的容器类型");
        }
        String container = asked.isEmpty() ? CONTAINERS.getOrDefault(account.userId, "newContainer") : asked;
        CONTAINERS.put(account.userId, container);
        boolean newContainer = container.equals("newContainer");
        JsonObject biz = new JsonObject();
        biz.addProperty("shopUser", !named(NO_SHOP, account));
        biz.addProperty("showLivePlan", named(LIVE_PLAN, account));
        biz.addProperty("crossBorder", named(CROSS_BORDER, account));
        JsonObject route = new JsonObject();
        route.addProperty("hitNewRouter", inNewRouter(account));
        route.addProperty("routerStatus", 210);
        route.add("bizParam", biz);
        route.addProperty("jumpLinkDesc", newContainer ? "新版首页" : "旧版首页");
        route.addProperty("jumpLink", "ksshop://home?isUseNewContainer=" + newContainer);
        if (newContainer) {
            String web = "http://" + call.headers.get("Host").get(0);
            String[][] items = {{"business", "poseidon", "business_home", "生意"},
                    {"message", "common", "", "消息"},
                    {"order", "common", "ksshop://krn?bundleId=KwaishopTradeSmallFuseApp&componentName=Index&defaultKey=order", "订单"},
                    {"commodity", "poseidon", "goods_list", "商品"},
                    {"mine", "common", web + "/mine", "我的"}};
            JsonArray tabs = new JsonArray();
            for (String[] item : items) {
                JsonObject tab = new JsonObject();
                tab.addProperty("tabCode", item[0]);
                tab.addProperty("pageType", item[1]);
                tab.addProperty("pageValue", item[2]);
                tab.addProperty("tabTitle", item[3]);
                tab.addProperty("pageName", item[0]);
                tab.addProperty("showBubble", false);
                tabs.add(tab);
            }
            JsonObject tab = new JsonObject();
            tab.addProperty("tabType", container);
            tab.add("tabItems", tabs);
            route.add("tab", tab);
        }
        return data(route);
    }

    /** The seller's entrances: title and route; with counts for the widget. */
    static JsonArray entrances(boolean withCounts) {
        String[][] items = {{"order", "订单", "ksshop://universial?pageCode=order_list"},
                {"goods", "商品", "ksshop://universial?pageCode=goods_list"},
                {"message", "消息", "ksshop://home?tab=message"}};
        JsonArray list = new JsonArray();
        for (String[] item : items) {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", item[0]);
            entry.addProperty("title", item[1]);
            entry.addProperty("routePath", item[2]);
            entry.addProperty("iconUrl", "");
            if (withCounts) {
                entry.addProperty("showCount", "0");
            }
            entry.add("logParams", new JsonObject());
            list.add(entry);
        }
        return list;
    }

    /** Keeps a submitted feedback (a JSON body) for the account's history. */
    private static JsonObject addFeedback(Call call) throws Refusal {
        Account account = signedIn(call);
        if (call.json == null || !call.json.isJsonObject()) {
            throw new Refusal(400, "提交内容有误");
        }
        JsonObject sent = call.json.getAsJsonObject();
        int type = sent.has("questionType") ? sent.get("questionType").getAsInt() : 0;
        String detail = sent.has("questionDetail") ? sent.get("questionDetail").getAsString() : "";
        if (type < 1 || type > QUESTION_TYPES.length || detail.isEmpty()) {
            throw new Refusal(400, "请选择问题类型并填写问题描述");
        }
        List<JsonObject> mine = FEEDBACK.computeIfAbsent(account.userId, id -> new java.util.concurrent.CopyOnWriteArrayList<>());
        JsonObject item = new JsonObject();
        item.addProperty("feedbackId", mine.size() + 1);
        item.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        item.addProperty("orderTime", System.currentTimeMillis());
        item.addProperty("questionDetail", detail);
        item.addProperty("questionTypeDesc", QUESTION_TYPES[type - 1]);
        JsonArray pictures = new JsonArray();
        String picUrls = sent.has("picUrls") ? sent.get("picUrls").getAsString() : "";
        for (String url : picUrls.split(",")) {
            if (!url.isEmpty()) {
                pictures.add(url);
            }
        }
        item.add("picUrl", pictures);
        item.add("reply", new JsonArray());
        mine.add(item);
        JsonObject answer = new JsonObject();
        answer.addProperty("result", 1);
        answer.addProperty("data", String.valueOf(item.get("feedbackId").getAsInt()));
        return answer;
    }

    /** Keeps a feedback of the second form (a JSON body: type, module, content, pictures). */
    private static JsonObject submitFeedback(Call call) throws Refusal {
        Account account = signedIn(call);
        if (call.json == null || !call.json.isJsonObject()) {
            throw new Refusal(400, "提交内容有误");
        }
        int type = Integer.parseInt(call.param("questionType", "0"));
        String content = call.param("content", "");
        if (type < 1 || type > QUESTION_TYPES.length || content.isEmpty() || call.param("pageCode", "").isEmpty()) {
            throw new Refusal(400, "请选择问题类型和模块并填写问题描述");
        }
        List<JsonObject> mine = FEEDBACK_V2.computeIfAbsent(account.userId, id -> new java.util.concurrent.CopyOnWriteArrayList<>());
        JsonObject item = new JsonObject();
        item.addProperty("id", String.valueOf(mine.size() + 1));
        item.addProperty("createTime", System.currentTimeMillis());
        item.addProperty("content", content);
        item.addProperty("questionTypeDesc", QUESTION_TYPES[type - 1]);
        item.addProperty("pageCode", call.param("pageCode", ""));
        item.addProperty("pageName", call.param("pageName", ""));
        JsonElement pictures = call.json.getAsJsonObject().get("picUrls");
        item.add("picUrlList", pictures != null && pictures.isJsonArray() ? pictures : new JsonArray());
        item.add("reply", new JsonArray());
        mine.add(item);
        return data(new com.google.gson.JsonPrimitive(item.get("id").getAsString()));
    }

    /** The seller's profile as the home page and the mine tab show it. */
    static JsonObject userInfo(Account account) {
        JsonObject info = new JsonObject();
        info.addProperty("nickname", account.name);
        info.addProperty("userNickName", AccountApi.mainOf(account).name);
        info.addProperty("shopName", shopName(account));
        info.addProperty("sellerId", String.valueOf(AccountApi.mainOf(account).userId));
        info.addProperty("number", account.phone.substring(0, 3) + "****" + account.phone.substring(account.phone.length() - 4));
        info.addProperty("avatar", avatar(account));
        subAccount(account, info);
        info.addProperty("roleType", 1);
        info.addProperty("isInWhite", 1);
        info.add("entrance", new com.google.gson.JsonArray());
        info.addProperty("crossBorderFlag", named(CROSS_BORDER, account));
        // The form of the home page that the account's user info names, for a seller (role 1).
        if (!renderWay(account).isEmpty()) {
            info.addProperty("renderWay", renderWay(account));
            JsonObject role = new JsonObject();
            role.addProperty("currentRoleType", 1);
            role.addProperty("currentRoleStatus", 1);
            info.add("currentRoleInfo", role);
        }
        return info;
    }

    static Account signedIn(Call call) throws Refusal {
        if (call.account == null) {
            throw new Refusal(109, "登录已过期，请重新登录");
        }
        return call.account;
    }

    static JsonObject data(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", 1);
        answer.add("data", data);
        return answer;
    }
}
