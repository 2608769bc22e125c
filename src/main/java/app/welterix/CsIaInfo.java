package app.welterix;

/** State of the customer-service intelligent assistant: whether it is open and where its page is. */
public class CsIaInfo {
    private boolean open;
    private String jumpUrl = "";

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl == null ? "" : jumpUrl;
    }
}
