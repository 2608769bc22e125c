/*
 * Currency type codes for the quiz model: cash is one, KSCOIN is two, and zero is unknown.
 */
package com.kuaishou.protobuf.livestream.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveQuiz2Proto$LiveQuiz2Model$CurrencyType {
    public static final int CASH = 1;
    public static final int KSCOIN = 2;
    public static final int UNKNOWN_CURRENCY_TYPE = 0;
}
