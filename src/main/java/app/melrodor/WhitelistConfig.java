/*
 * Gson-mapped whitelist settings: a class path string, a rule list, init and filter info objects,
 * and extra rules held in a map from a string key to a list of ActionRule entries.
 */
package app.melrodor;

import com.google.gson.annotations.SerializedName;
import com.velbeno.gifshow.log.model.WhitelistFilterInfo;
import com.velbeno.gifshow.log.model.WhitelistInitInfo;

import java.util.List;
import java.util.Map;

/**
 * 白名单配置
 */

public class  WhitelistConfig {

  @SerializedName("android_class_path")
  public String androidClassPath;

  @SerializedName("rule_list")
  public List<String> ruleList;

  @SerializedName("init")
  public WhitelistInitInfo initInfo;

  @SerializedName("filter")
  public WhitelistFilterInfo filterInfo;

  @SerializedName("extra_rule_list_of_action")
  public Map<String, List<ActionRule>> extraRuleListOfAction ;
}
