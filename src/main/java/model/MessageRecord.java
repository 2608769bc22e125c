/*
 * Plain mutable holder for a message's timestamp, text content and integer type.
 */
package model;

public class MessageRecord {

    public long timestamp;
    public String content;
    public int type;

    public MessageRecord() {
    }
}
