package app.page3;

import java.util.Map;

import app.melrodor.PageParams;

/**
 * Page parameters attached to reported events: page name -> (key -> params).
 */
public interface PageInfo {

    Map<String, Map<String, PageParams>> getPageParams();
}
