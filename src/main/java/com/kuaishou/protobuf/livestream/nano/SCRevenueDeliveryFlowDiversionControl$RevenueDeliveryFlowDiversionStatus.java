/*
 * Source-only int constants for the diversion status: 0 unknown, 1 allows flow diversion, 2 blocks
 * it.
 */
package com.kuaishou.protobuf.livestream.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SCRevenueDeliveryFlowDiversionControl$RevenueDeliveryFlowDiversionStatus {
  int UNKNOWN = 0;
  int ALLOW_FLOW_DIVERSION = 1;
  int BLOCK_FLOW_DIVERSION = 2;
}
