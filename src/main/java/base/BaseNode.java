package base;

/** A node of a sprite scene: the scene itself or anything placed in it. */
public abstract class BaseNode {
}
