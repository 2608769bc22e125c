/*
 * Holds an alternate URI and its host; the no-argument constructor sets both to empty strings.
 */
package krn.bundle;

public class BackupUri {
    public String host;
    public String uri;

    public BackupUri() {
        this.uri = "";
        this.host = "";
    }

    public BackupUri(String uri, String host) {
        this.uri = uri;
        this.host = host;
    }
}
