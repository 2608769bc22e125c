/*
 * Single-method callback that receives a PersonalAgreementData object, registered through
 * addAgreementListener.
 */
package app.live.component;

import com.kuaishou.bowl.data.center.data.model.live.agreement.PersonalAgreementData;

public interface PersonalAgreementListener {

    void onAgreementData(PersonalAgreementData agreementData);
}
