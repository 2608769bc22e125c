/*
 * Gson-mapped result envelope whose integer code is serialized under the key "result"; the shared
 * SUCCESS instance carries code 1.
 */
package app.bridge6;

import com.google.gson.annotations.SerializedName;

public class BaseResult {
    public static final BaseResult SUCCESS = new BaseResult(1);

    @SerializedName("result")
    public final int resultCode;

    public BaseResult(int resultCode) {
        this.resultCode = resultCode;
    }
}
