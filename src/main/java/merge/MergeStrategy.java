/*
 * Holds two string constants naming merge modes: override and merge.
 */
package merge;

public interface MergeStrategy {
    public static final String OVERRIDE = "override";
    public static final String MERGE = "merge";
}
