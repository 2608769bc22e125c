// Weibo SDK (outside code): the error a Weibo share ends with (code and message from the Weibo app).
package weiboerror;

public class ShareError {
    public final int code;
    public final String message;

    public ShareError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
