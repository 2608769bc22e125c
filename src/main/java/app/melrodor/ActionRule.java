/*
 * Gson-mapped rule entry that pairs a type string with a list of rule strings.
 */
package app.melrodor;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActionRule {
    @SerializedName("type")
    public String type;

    @SerializedName("rule_list")
    public List<String> ruleList;
}
