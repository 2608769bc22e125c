/*
 * Mutable pairing of an integer id with a text label.
 */
package data.page;

public class TaggedId {
    public int id;
    public String label;

    public TaggedId(int id, String label) {
        this.id = id;
        this.label = label;
    }
}
