/*
 * Maps each KrnReactInstanceState to a case number from 1 to 5, so switch statements can branch on
 * fixed integers.
 */
package app.krn.state;

import com.kuaishou.krn.instance.KrnReactInstanceState;

// Ordinal lookup table for switches over KrnReactInstanceState.
public final class KrnStateSwitchMap {
  /**
   * Sized to the enum's value count; any state not set in the static block keeps 0, which matches
   * no case.
   */
  public static final int[] $SwitchMap$com$kuaishou$krn$instance$KrnReactInstanceState = new int[KrnReactInstanceState.values().length];

  static {
    // Case numbers follow this assignment order, not the enum order, so IDLE is 1 wherever it sits
    // among the values.
    $SwitchMap$com$kuaishou$krn$instance$KrnReactInstanceState[KrnReactInstanceState.IDLE.ordinal()] = 1;
    $SwitchMap$com$kuaishou$krn$instance$KrnReactInstanceState[KrnReactInstanceState.LOADING.ordinal()] = 2;
    $SwitchMap$com$kuaishou$krn$instance$KrnReactInstanceState[KrnReactInstanceState.READY.ordinal()] = 3;
    $SwitchMap$com$kuaishou$krn$instance$KrnReactInstanceState[KrnReactInstanceState.BUSINESS_LOADING.ordinal()] = 4;
    $SwitchMap$com$kuaishou$krn$instance$KrnReactInstanceState[KrnReactInstanceState.DIRTY.ordinal()] = 5;
  }
}
