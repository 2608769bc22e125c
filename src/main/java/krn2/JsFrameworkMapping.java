/*
 * The table gives REACT the value 1; every other JsFramework ordinal keeps the array's default 0.
 */
package krn2;

import com.kuaishou.krn.instance.JsFramework;

/**
 * Switch table indexed by {@link JsFramework} ordinal.
 */
public final class JsFrameworkMapping {

  public static final int[] $SwitchMap$com$kuaishou$krn$instance$JsFramework =
      new int[JsFramework.values().length];

  static {
    $SwitchMap$com$kuaishou$krn$instance$JsFramework[JsFramework.REACT.ordinal()] = 1;
  }
}
