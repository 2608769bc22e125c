package graphics;

/** Something a sprite animation moves, scales, turns or fades. */
public interface AnimationTarget {
}
