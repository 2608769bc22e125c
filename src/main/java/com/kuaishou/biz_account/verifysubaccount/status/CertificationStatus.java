/*
 * Integer codes 0 to 4 naming certification outcomes.
 */
package com.kuaishou.biz_account.verifysubaccount.status;

public @interface CertificationStatus {
    int invalidCredential = 0;

    int goVerifyWithCredential = 1;

    int currentError = 2;

    int accountError = 3;

    int verifySuccess = 4;

}
