// Card-reader SDK's text result (outside code): a holder the reader fills with the text it read.
package cn.telvotec.mobile.opensdk.openapi.resp;

import androidx.annotation.Nullable;

public class StringResult {
    @Nullable
    private String value;

    @Nullable
    public String getValue() {
        return value;
    }

    public void setValue(@Nullable String value) {
        this.value = value;
    }
}
