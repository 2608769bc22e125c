// Outside code (encryption kit): base of response models whose fields arrive encrypted.
package com.kuaishou.common.encryption.model;

import java.io.Serializable;

public abstract class EncryptionBaseModel implements Serializable {
    private static final long serialVersionUID = 1L;
}
