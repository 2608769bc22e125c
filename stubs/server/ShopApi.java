// Part of the back-end stand-in (see ShopServer): the shop's API endpoints that the app's jobs call,
// each answered for the signed-in account in the JSON that the app's response classes read.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.ShopServer.Account;
import server.ShopServer.Call;
import server.ShopServer.Refusal;

final class ShopApi {

    private ShopApi() {
    }

    static void register(ShopServer server) {
        server.route(call -> {
            signedIn(call);
            JsonObject checker = new JsonObject();
            checker.addProperty("isShopUser", true);
            checker.addProperty("inWhiteList", true);
            checker.addProperty("shopIsClosed", false);
            checker.addProperty("crossBorderFlag", false);
            checker.addProperty("showLivePlan", false);
            return data(checker);
        }, "/rest/app/merchant/user/checker");
        // The gray release of the new router: this back end has none, so the app keeps its old link.
        server.route(call -> data(new JsonObject()), "/gateway/app/workbench/service/global/switch");
        // Agreements still to accept for the app key: this back end asks for none.
        server.route(call -> {
            JsonObject info = new JsonObject();
            info.add("pageKeyMap", new JsonObject());
            return data(info);
        }, "/rest/app/merchant/agreement/info");
    }

    static Account signedIn(Call call) throws Refusal {
        if (call.account == null) {
            System.out.println("[shop server] DEBUG headers " + call.headers.entrySet());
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
