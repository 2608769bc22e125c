/*
 * Callback that receives the protocol data once it is available.
 */
package com.kuaishou.bowl.data.center.data;

import com.kuaishou.bowl.data.center.data.model.BowlData;

public interface IAgreementCallback {
    void onBowlDataSuccess(BowlData bowlData);
}
