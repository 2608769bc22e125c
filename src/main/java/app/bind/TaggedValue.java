/*
 * Pairs a string tag with any value in public, mutable fields.
 */
package app.bind;

public class TaggedValue {
  public String tag;
  public Object value;

  public TaggedValue(String tag, Object value) {
    this.tag = tag;
    this.value = value;
  }
}
