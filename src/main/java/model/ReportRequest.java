package model;

/** One command sent over the debug message channel: scope, command name, device and payload. */
public class ReportRequest {
    public String scope;
    public String command;
    public String deviceId;
    public Object payload;
}
