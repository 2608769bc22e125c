// Part of the back-end stand-in (see ShopServer): the sign-in service. SMS codes are "sent" by
// printing them on the console; the right code signs in the account made for the phone.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import server.ShopServer.Account;
import server.ShopServer.Call;
import server.ShopServer.Refusal;

final class Passport {

    private Passport() {
    }

    static void register(ShopServer server) {
        server.route(call -> sendCode(server, call),
                "/pass/kuaishou/sms/code", "/pass/kshop/sms/code", "/pass/bid/sms/code");
        server.route(call -> login(server, call),
                "/pass/kuaishou/login/mobileCode", "/pass/kshop/login/mobileCode", "/pass/bid/login/mobileCode");
        server.route(call -> passwordLogin(server, call),
                "/pass/kuaishou/login/mobilePassword", "/pass/kshop/login/mobilePassword", "/pass/bid/login/mobilePassword");
        server.route(call -> tokenLogin(server, call),
                "/pass/kuaishou/login/multiTokenLogin", "/pass/kshop/login/multiTokenLogin");
        server.route(Passport::profile, "/pass/kuaishou/profile/get", "/pass/kshop/profile/get");
        // This stand-in has no B-side login component: the plain passport paths serve every sid.
        server.route(call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("result", 0);
            return answer;
        }, "/pass/bid/page/isUseBLoginComponent");
    }

    private static JsonObject sendCode(ShopServer server, Call call) throws Refusal {
        String phone = ShopServer.phoneOf(call);
        String code = server.newCode();
        server.codes.put(call.param("countryCode", "+86") + " " + phone, code);
        server.lastCodeSent = code;
        System.out.println("[shop server] SMS to " + call.param("countryCode", "+86") + " " + phone + ": your code is " + code);
        return new JsonObject();
    }

    private static JsonObject login(ShopServer server, Call call) throws Refusal {
        String phone = ShopServer.phoneOf(call);
        String key = call.param("countryCode", "+86") + " " + phone;
        String sent = server.codes.get(key);
        if (sent == null || !sent.equals(call.param("smsCode", ""))) {
            throw new Refusal(100110031, "验证码错误，请重新输入");
        }
        server.codes.remove(key);
        boolean isNew = !server.accountsByPhone.containsKey(phone);
        java.util.List<Account> accounts = AccountApi.accountsOf(server, phone);
        return accounts.size() > 1 ? AccountApi.choice(accounts) : signedIn(call, accounts.get(0), isNew);
    }

    /** The setting that gives phones a password for password sign-in: "PHONE:PASSWORD[,PHONE:PASSWORD...]". */
    static final String PASSWORD = "shop.server.password";

    /** Password sign-in: the password that the setting gives the phone signs in its account(s), as the code does. */
    private static JsonObject passwordLogin(ShopServer server, Call call) throws Refusal {
        String phone = ShopServer.phoneOf(call);
        String password = call.param("password", "");
        boolean known = false;
        for (String entry : System.getProperty(PASSWORD, "").split(",")) {
            String[] pair = entry.split(":", 2);
            known |= pair.length == 2 && pair[0].trim().equals(phone) && !password.isEmpty() && pair[1].equals(password);
        }
        if (!known) {
            throw new Refusal(100110003, "手机号或密码错误");
        }
        boolean isNew = !server.accountsByPhone.containsKey(phone);
        java.util.List<Account> accounts = AccountApi.accountsOf(server, phone);
        return accounts.size() > 1 ? AccountApi.choice(accounts) : signedIn(call, accounts.get(0), isNew);
    }

    /** Signs in again with a pass token kept from an earlier sign-in (a comma-separated list may come). */
    private static JsonObject tokenLogin(ShopServer server, Call call) throws Refusal {
        for (String token : call.param("multiPassToken", "").split(",")) {
            for (Account account : server.accountsByPhone.values()) {
                if (!token.isEmpty() && token.trim().equals(account.passToken)) {
                    return signedIn(call, account, false);
                }
            }
        }
        throw new Refusal(100110000, "登录已失效，请重新登录");
    }

    /** The tokens and profile of a signed-in account, its pass token also set as a cookie. */
    static JsonObject signedIn(Call call, Account account, boolean isNew) {
        JsonObject answer = new JsonObject();
        answer.addProperty("isNewUser", isNew);
        answer.addProperty("userId", String.valueOf(account.userId));
        answer.addProperty("bUserId", String.valueOf(account.userId));
        answer.addProperty("passToken", account.passToken);
        answer.addProperty("ssecurity", account.security);
        answer.addProperty(call.param("sid", "kuaishou.kwaishop.commercial") + "_st", account.serviceToken);
        answer.add("userProfile", profileOf(account));
        JsonArray users = new JsonArray();
        JsonObject user = new JsonObject();
        user.addProperty("userId", account.userId);
        user.addProperty("name", account.name);
        user.addProperty("headUrl", ShopApi.avatar(account));
        users.add(user);
        answer.add("userInfos", users);
        call.cookies.add("passToken=" + account.passToken + "; Path=/");
        return answer;
    }

    private static JsonObject profile(Call call) throws Refusal {
        if (call.account == null) {
            throw new Refusal(100110000, "请先登录");
        }
        JsonObject answer = new JsonObject();
        answer.add("userProfile", profileOf(call.account));
        return answer;
    }

    static JsonObject profileOf(Account account) {
        JsonObject profile = new JsonObject();
        profile.addProperty("nickName", account.name);
        profile.addProperty("userDefineId", String.valueOf(account.userId));
        return profile;
    }
}
