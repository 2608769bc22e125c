// Face-verify SDK (outside code): the "wish" (spoken consent) settings of a verify session.
package com.veldavan.face.config;

import java.io.Serializable;
import java.util.List;

public class WishConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    /** One spoken step: how it is recognized ("readMode", "qaMode", ...) and its texts. */
    public static class WishContent implements Serializable {
        private static final long serialVersionUID = 1L;

        public String recognizeType;
        public List<Object> content;
    }

    public List<WishContent> wishContent;
}
