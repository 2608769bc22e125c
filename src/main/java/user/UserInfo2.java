/*
 * Holds a user profile whose fields Gson maps by their serialized names. createDefault builds one
 * that carries only the current login's user ID, token and authorization state, with empty or zero
 * profile fields.
 */
package user;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.model.CDNUrl;

import app.account.LoginPlugin;

import app.service2.ServiceRegistry;

public class UserInfo2 {
    @SerializedName("age")
    public int age;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("avatars")
    public CDNUrl[] avatars;
    @SerializedName("isDefaultHead")
    public boolean defaultHead;

    @SerializedName("userId")
    public String userId;
    @SerializedName("kwaiId")
    public String kwaiId;
    @SerializedName("name")
    public String name;
    @SerializedName("sex")
    public String sex;

    @SerializedName("isLogin")
    public boolean login = false;

    @SerializedName("token")
    public String token;

    /**
     * The login service is looked up in the registry again for each of the three values read.
     */
    public static UserInfo2 createDefault() {
        Object result = PatchProxy.apply(null, null, UserInfo2.class, "1");
        if (result != PatchProxyResult.class) {
            return (UserInfo2) result;
        }
        UserInfo2 userInfo = new UserInfo2();
        userInfo.userId = ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId();
        userInfo.kwaiId = "";
        userInfo.name = "";
        userInfo.age = 0;
        userInfo.avatar = "";
        // avatars is null rather than an empty array, so callers must check it before iterating.
        userInfo.avatars = null;
        userInfo.defaultHead = false;
        userInfo.sex = "";
        userInfo.token = ((LoginPlugin) ServiceRegistry.getService(1005742908)).getToken();
        // login takes the value of isAuthorized at creation, overriding the field's default of
        // false.
        userInfo.login = ((LoginPlugin) ServiceRegistry.getService(1005742908)).isAuthorized();
        return userInfo;
    }
}
