// Face-verify SDK (outside code): the ID-card NFC read that goes with a verify request.
package com.veldavan.face.network.model;

import java.io.Serializable;

public class NfcInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
