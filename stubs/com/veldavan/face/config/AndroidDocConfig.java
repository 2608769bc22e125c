// Face-verify SDK (outside code): the settings the server sends for the document (ID card) step of a verify session.
package com.veldavan.face.config;

import java.io.Serializable;
import java.util.Map;

public class AndroidDocConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The document type to capture, e.g. "idCard". */
    public String docType;

    /** Further settings of the step, as sent. */
    public Map<String, Object> extParams;
}
