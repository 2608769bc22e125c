/*
 * Plain mutable holder for an upload's path, business type and name.
 */
package upload.log;

public class UploadInfo {
    public String path;
    public String bizType;
    public String name;
}
