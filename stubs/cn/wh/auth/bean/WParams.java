// National electronic-ID SDK (outside code): the parameters of one ID check (organisation, app, token, mode, extra info).
package cn.wh.auth.bean;

public class WParams {
    private final String orgId;
    private final String appId;
    private final String bizSeq;
    private final int mode;
    private final String extraInfo;

    public WParams(String orgId, String appId, String bizSeq, int mode, String extraInfo) {
        this.orgId = orgId;
        this.appId = appId;
        this.bizSeq = bizSeq;
        this.mode = mode;
        this.extraInfo = extraInfo;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getAppId() {
        return appId;
    }

    public int getMode() {
        return mode;
    }

    public String getExtraInfo() {
        return extraInfo;
    }
}
