/*
 * Plain mutable holder pairing a label string with an integer count.
 */
package model;

public class LabelEntry {
    public String label;
    public int count;

    public LabelEntry() {
    }
}
