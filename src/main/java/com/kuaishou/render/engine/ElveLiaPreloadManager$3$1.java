/*
 * Builds a map of tracking parameters from the enclosing object's names plus two fixed type
 * values.
 */
package com.kuaishou.render.engine;

import java.util.HashMap;

/**
 * 预创建埋点参数
 */
public class ElveLiaPreloadManager$3$1 extends HashMap<String, Object> {
  public final ElveLiaPreloadManager$3 outer;

  public ElveLiaPreloadManager$3$1(ElveLiaPreloadManager$3 $outer) {
    super();
    // Set before the puts, since the next three read their values from this object.
    outer = $outer;
    put("pageName", outer.pageName);
    put("bundleId", outer.bundleId);
    put("cName", outer.componentName);
    put("cType", "TK");
    put("dyType", "EvroZa");
  }
}
