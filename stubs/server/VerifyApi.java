// Part of the back-end stand-in (see ShopServer): the real-name verification of sub-accounts. The
// staff (sub-) accounts of a phone (AccountApi's setting) are certified by the signed-in one: by
// the check that the app runs for a new credential, or by reusing the credential of an account of
// the same phone that is certified already (a credential certifies five accounts at most). Kept in
// memory for the run.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import server.ShopServer.Account;
import server.ShopServer.Call;
import server.ShopServer.Refusal;

final class VerifyApi {

    /** Accounts that one credential certifies at most. */
    static final int LIMIT = 5;

    /** A real-name credential: its holder, masked, and the accounts it certifies. */
    static final class Credential {
        final long id;
        final String maskName;
        final String maskCard = "**************";
        final long verifyTime = System.currentTimeMillis();
        final Set<Long> accounts = ConcurrentHashMap.newKeySet();

        Credential(long id, String maskName) {
            this.id = id;
            this.maskName = maskName;
        }
    }

    /** A verification asked for by a signed-in account: the accounts, the credential to reuse (or none). */
    private record Pending(List<Account> accounts, Credential reused) {
    }

    /** The credential of each certified account. */
    static final Map<Long, Credential> CERTIFIED = new ConcurrentHashMap<>();
    private static final Map<Long, Pending> PENDING = new ConcurrentHashMap<>();

    private VerifyApi() {
    }

    static void register(ShopServer server) {
        String base = "/gateway/app/biz/account/";
        server.route(call -> loginAccountInfo(server, call), base + "query/login/account/info");
        server.route(call -> reusable(server, ShopApi.signedIn(call)), base + "query/reused/credential/list");
        server.route(call -> verifyUsers(server, ShopApi.signedIn(call)), base + "query/verify/user/list");
        server.route(call -> verify(server, call), base + "sub/account/verify");
        server.route(call -> copy(server, call), base + "sub/account/credential/copy");
        server.route(call -> accountCredential(server, call), base + "query/account/credential");
    }

    /** The accounts of the signed-in account's phone, its own shop's first. */
    private static List<Account> family(ShopServer server, Account account) {
        return AccountApi.accountsOf(server, account.phone);
    }

    private static boolean isSub(List<Account> family, Account account) {
        return account != family.get(0);
    }

    private static JsonObject user(List<Account> family, Account account) {
        JsonObject user = new JsonObject();
        Credential credential = CERTIFIED.get(account.userId);
        user.addProperty("userId", account.userId);
        user.addProperty("userName", account.name);
        user.addProperty("shopName", isSub(family, account) ? account.name : account.name + "的小店");
        JsonArray roles = new JsonArray();
        roles.add(isSub(family, account) ? "子账号" : "店主");
        user.add("roleNames", roles);
        user.addProperty("headUrl", "");
        user.addProperty("verifyStatus", credential != null ? 1 : 0);
        if (credential != null) {
            user.addProperty("accountVerifyName", credential.maskName);
        }
        return user;
    }

    private static JsonObject invalid(List<Account> family, Account account, String message) {
        JsonObject user = user(family, account);
        user.addProperty("invalidMessage", message);
        return user;
    }

    /**
     * The accounts signed in on the device ({"loginUserList":[{userId,token}]}, the signed-in one
     * among them): whether the signed-in one can verify sub-accounts now, and otherwise the other
     * sent accounts (their token valid) that still need it, to switch to.
     */
    private static JsonObject loginAccountInfo(ShopServer server, Call call) throws Refusal {
        Account me = ShopApi.signedIn(call);
        List<Account> family = family(server, me);
        JsonArray change = new JsonArray();
        String myProblem = "登录已失效，请重新登录";
        for (JsonElement sent : list(call, "loginUserList")) {
            long id = sent.getAsJsonObject().get("userId").getAsLong();
            String token = sent.getAsJsonObject().has("token") ? sent.getAsJsonObject().get("token").getAsString() : "";
            for (Account account : server.accountsByPhone.values()) {
                if (account.userId != id || !account.serviceTokens.contains(token)) {
                    continue;
                }
                String problem = !family.contains(account) || !isSub(family, account) ? "主账号无需认证，请切换至子账号"
                        : CERTIFIED.containsKey(id) ? "当前账号已完成实名认证" : null;
                if (account == me) {
                    myProblem = problem;
                } else if (problem == null) {
                    change.add(user(family, account));
                }
            }
        }
        JsonObject info = new JsonObject();
        info.add("currentLogin", myProblem == null ? user(family, me) : invalid(family, me, myProblem));
        info.add("changeLoginList", change);
        return ShopApi.data(info);
    }

    /** The sub-accounts of the phone not certified yet. */
    private static JsonObject verifyUsers(ShopServer server, Account me) {
        List<Account> family = family(server, me);
        JsonArray users = new JsonArray();
        for (Account account : family) {
            if (isSub(family, account) && !CERTIFIED.containsKey(account.userId)) {
                users.add(user(family, account));
            }
        }
        JsonObject list = new JsonObject();
        list.add("userList", users);
        return ShopApi.data(list);
    }

    /** The credentials of the phone's certified accounts, with the places each has left. */
    private static JsonObject reusable(ShopServer server, Account me) {
        Set<Credential> credentials = new LinkedHashSet<>();
        for (Account account : family(server, me)) {
            if (CERTIFIED.containsKey(account.userId)) {
                credentials.add(CERTIFIED.get(account.userId));
            }
        }
        JsonArray list = new JsonArray();
        for (Credential credential : credentials) {
            JsonObject item = new JsonObject();
            item.addProperty("userMaskName", credential.maskName);
            item.addProperty("userMaskCard", credential.maskCard);
            item.addProperty("userId", credential.id);
            item.addProperty("bindCount", credential.accounts.size());
            item.addProperty("surplusCount", LIMIT - credential.accounts.size());
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("credentialList", list);
        return ShopApi.data(answer);
    }

    /**
     * Asks to certify the accounts ({"subAccountIds":[...],"reusedSubAccountId":id or absent}):
     * accounts that are not uncertified sub-accounts of the phone come back invalid; a credential to
     * reuse must be one of the phone's with places enough. Otherwise the verification waits for the
     * check at verifyUrl (hasCredential 1: the phone holds a credential that could be reused).
     */
    private static JsonObject verify(ShopServer server, Call call) throws Refusal {
        Account me = ShopApi.signedIn(call);
        List<Account> family = family(server, me);
        JsonArray ids = list(call, "subAccountIds");
        if (ids.size() == 0) {
            throw new Refusal(400, "请选择要认证的账号");
        }
        List<Account> accounts = new ArrayList<>();
        JsonArray invalid = new JsonArray();
        for (JsonElement id : ids) {
            Account found = null;
            for (Account account : family) {
                if (!id.isJsonNull() && account.userId == id.getAsLong()) {
                    found = account;
                }
            }
            if (found == null) {
                JsonObject user = new JsonObject();
                user.addProperty("userId", id.isJsonNull() ? 0 : id.getAsLong());
                user.addProperty("invalidMessage", "账号不属于当前手机号");
                invalid.add(user);
            } else if (!isSub(family, found) || CERTIFIED.containsKey(found.userId)) {
                invalid.add(invalid(family, found, isSub(family, found) ? "该账号已完成实名认证" : "主账号无需认证"));
            } else if (!accounts.contains(found)) {
                accounts.add(found);
            }
        }
        JsonObject answer = new JsonObject();
        if (invalid.size() > 0) {
            answer.addProperty("code", 0);
            answer.add("invalidUserList", invalid);
            return ShopApi.data(answer);
        }
        Credential reused = null;
        JsonElement reusedId = call.json.getAsJsonObject().get("reusedSubAccountId");
        if (reusedId != null && !reusedId.isJsonNull()) {
            reused = CERTIFIED.get(reusedId.getAsLong());
            String problem = reused == null || family.stream().noneMatch(a -> a.userId == reusedId.getAsLong())
                    ? "该资质不属于当前手机号的账号" : LIMIT - reused.accounts.size() < accounts.size()
                    ? "该资质剩余" + (LIMIT - reused.accounts.size()) + "个名额，请减少账号或更换资质" : null;
            if (problem != null) {
                answer.addProperty("code", 0);
                answer.addProperty("invalidCredentialInfo", problem);
                return ShopApi.data(answer);
            }
        }
        PENDING.put(me.userId, new Pending(accounts, reused));
        boolean canReuse = reused == null && family.stream().anyMatch(a -> CERTIFIED.containsKey(a.userId)
                && CERTIFIED.get(a.userId).accounts.size() < LIMIT);
        answer.addProperty("code", 1);
        answer.addProperty("hasCredential", canReuse ? 1 : 0);
        answer.addProperty("verifyUrl", "subverify:" + me.userId + ":" + ShopServer.token("v"));
        return ShopApi.data(answer);
    }

    /**
     * The outcome of the check ({"code":1} passed, any other code failed or given up): a pass
     * certifies the waiting accounts with the reused credential or a new one of the phone's
     * holder; either way the waiting verification ends and its accounts come back.
     */
    private static JsonObject copy(ShopServer server, Call call) throws Refusal {
        Account me = ShopApi.signedIn(call);
        Pending pending = PENDING.remove(me.userId);
        if (pending == null || call.json == null || !call.json.isJsonObject() || !call.json.getAsJsonObject().has("code")) {
            throw new Refusal(400, "认证已失效，请重新认证");
        }
        boolean passed = call.json.getAsJsonObject().get("code").getAsInt() == 1;
        List<Account> family = family(server, me);
        String holder = family.get(0).name;
        Credential credential = pending.reused() != null ? pending.reused()
                : new Credential(pending.accounts().get(0).userId, holder.charAt(0) + "*".repeat(holder.length() - 1));
        JsonArray users = new JsonArray();
        for (Account account : pending.accounts()) {
            if (passed) {
                credential.accounts.add(account.userId);
                CERTIFIED.put(account.userId, credential);
            }
            JsonObject user = user(family, account);
            user.addProperty("verifySuccess", passed);
            if (!passed) {
                user.addProperty("invalidMessage", "认证未通过");
            }
            users.add(user);
        }
        JsonObject answer = new JsonObject();
        answer.add("userList", users);
        return ShopApi.data(answer);
    }

    /** The credential of an account of the phone ({"accountId":id}); an uncertified one is refused. */
    private static JsonObject accountCredential(ShopServer server, Call call) throws Refusal {
        Account me = ShopApi.signedIn(call);
        long id = Long.parseLong(call.param("accountId", "0"));
        Credential credential = CERTIFIED.get(id);
        if (family(server, me).stream().noneMatch(a -> a.userId == id)) {
            throw new Refusal(400, "账号不属于当前手机号");
        }
        if (credential == null) {
            throw new Refusal(400, "该账号未完成实名认证");
        }
        JsonObject info = new JsonObject();
        info.addProperty("userMaskName", credential.maskName);
        info.addProperty("verifyTime", credential.verifyTime);
        info.addProperty("userMaskCard", credential.maskCard);
        return ShopApi.data(info);
    }

    private static JsonArray list(Call call, String name) throws Refusal {
        if (call.json == null || !call.json.isJsonObject() || !call.json.getAsJsonObject().has(name)
                || !call.json.getAsJsonObject().get(name).isJsonArray()) {
            throw new Refusal(400, "参数错误");
        }
        return call.json.getAsJsonObject().getAsJsonArray(name);
    }
}
