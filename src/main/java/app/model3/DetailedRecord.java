/*
 * Plain data record that adds a title, size, path and count to the inherited timing fields.
 */
package app.model3;

public class DetailedRecord extends TimedRecord {
    public String title;
    public long size;
    public String path;
    public int count;
}
