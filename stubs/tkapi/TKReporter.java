// Script-view SDK's report sink (outside code): receives one key/value report at a time.
package tkapi;

public interface TKReporter {
    void report(String key, String value);
}
