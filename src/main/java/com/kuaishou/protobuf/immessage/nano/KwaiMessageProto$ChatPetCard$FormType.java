/*
 * Source-only annotation naming the form type codes 0 to 2, with 0 as the unknown value.
 */
package com.kuaishou.protobuf.immessage.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KwaiMessageProto$ChatPetCard$FormType {
    int UNKNOWN_FORM_TYPE = 0;
    int EGG = 1;
    int PERSON = 2;
}
