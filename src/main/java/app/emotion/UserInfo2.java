/*
 * Gson-mapped user record holding uid, ticket, and a name read from the JSON key "name".
 */
package app.emotion;

import com.google.gson.annotations.SerializedName;

public class UserInfo2 {
    @SerializedName("uid")
    public String uid;
    @SerializedName("ticket")
    public String ticket;
    @SerializedName("name")
    public String userName;
}
