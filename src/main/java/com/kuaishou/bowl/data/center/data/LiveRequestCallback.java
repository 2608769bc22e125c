/*
 * Declares the callback through which a data center reports one room's merged resource map and its
 * areas by key.
 */
package com.kuaishou.bowl.data.center.data;

import com.kuaishou.bowl.data.center.data.model.ResourceItem;
import com.kuaishou.bowl.data.center.data.model.live.agreement.AgreementArea;

import java.util.Map;

public class LiveRequestCallback {

    public interface IAgreementCallback {
        void onPersonalAgreement(Map<String, ResourceItem> allResourceMap,
                                 Map<String, AgreementArea> areaMap);
    }
}
