/*
 * Gson model for search configuration, holding a list of top buttons and a flag that hides search.
 * When JSON gives no button list, getTopButtonList builds a default one through ensureTopButtons,
 * which uses the two factory methods. PatchProxy is checked first in each non-trivial method and
 * may supply the result instead.
 */
package app.shop;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class SearchConfig {

  /**
   * May arrive null from JSON and is then filled the first time the list is read.
   */
  @SerializedName("topButtonList")
  public List<SearchButton> topButtonList;

  @SerializedName("hideSearch")
  public boolean hideSearch;

  /**
   * Read only when building the TYPE_3 button, where it becomes that button's jumpUrl.
   */
  @Deprecated
  @SerializedName("searchPageUrl")
  public String searchPageUrl;

  public static class SearchButton {
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;

    public static final int RED_POINT_TYPE_0 = 0;
    public static final int RED_POINT_TYPE_1 = 1;
    public static final int RED_POINT_TYPE_2 = 2;

    @SerializedName("type")
    public int type;

    @SerializedName("buttonName")
    public String buttonName;

    @SerializedName("priority")
    public int priority;

    @SerializedName("jumpUrl")
    public String jumpUrl;

    @SerializedName("redPointType")
    public int redPointType;

    @SerializedName("reminderNum")
    public int reminderNum;

    @SerializedName("iconUrl")
    public String iconUrl;

    @SerializedName("iconWidth")
    public int iconWidth;

    @SerializedName("iconHeight")
    public int iconHeight;

    public boolean flag;

    /**
     * After this, hasRedPoint returns false until the count changes again.
     */
    public void resetReminderNum() {
      this.reminderNum = 0;
    }


    /**
     * True only for red point type 1 with a count of exactly 1. For example, type 1 with count 3
     * gives false.
     */
    public boolean hasRedPoint() {
      return redPointType == RED_POINT_TYPE_1 && reminderNum == 1;
    }

    @Override
    public String toString() {
      Object result = PatchProxy.apply(null, this, SearchButton.class, "1");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      final StringBuilder sb = new StringBuilder("Entry{");
      sb.append("type=").append(type);
      sb.append(", buttonName='").append(buttonName).append('\'');
      sb.append(", iconUrl='").append(iconUrl).append('\'');
      sb.append(", iconHeight=").append(iconHeight);
      sb.append(", iconWidth=").append(iconWidth);
      sb.append(", jumpUrl='").append(jumpUrl).append('\'');
      sb.append(", priority=").append(priority);
      sb.append(", redPointType=").append(redPointType);
      sb.append(", reminderNum=").append(reminderNum);
      sb.append('}');
      return sb.toString();
    }
  }

  /**
   * Acts only on a null list, so an empty list from JSON is kept. With hideSearch false the result
   * is [TYPE_2, TYPE_3]; with hideSearch true it is [TYPE_2]. A true result from applyVoid skips
   * the whole method.
   */
  public final void ensureTopButtons() {
    if (PatchProxy.applyVoid(null, this, SearchConfig.class, "2")) {
      return;
    }
    if (topButtonList == null) {
      topButtonList = new ArrayList<>();
      topButtonList.add(createSearchButton());
      if (!hideSearch) {
        topButtonList.add(createCustomButton());
      }
    }
  }

  public final SearchButton createSearchButton() {
    Object result = PatchProxy.apply(null, this, SearchConfig.class, "3");
    if (result != PatchProxyResult.class) {
      return (SearchButton) result;
    }
    SearchButton defaultButton = new SearchButton();
    defaultButton.type = SearchButton.TYPE_2;
    return defaultButton;
  }

  /**
   * Builds the TYPE_3 button with searchPageUrl, which may be null, as its jumpUrl.
   */
  public final SearchButton createCustomButton() {
    Object result = PatchProxy.apply(null, this, SearchConfig.class, "4");
    if (result != PatchProxyResult.class) {
      return (SearchButton) result;
    }
    SearchButton configedButton = new SearchButton();
    configedButton.type = SearchButton.TYPE_3;
    configedButton.jumpUrl = searchPageUrl;
    return configedButton;
  }

  public List<SearchButton> getTopButtonList() {
    Object result = PatchProxy.apply(null, this, SearchConfig.class, "1");
    if (result != PatchProxyResult.class) {
      return (List<SearchButton>) result;
    }
    // Builds the default list first, so on this path a null list from JSON is never returned.
    ensureTopButtons();
    return topButtonList;
  }
}
