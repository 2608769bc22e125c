package render;

/** Draws a sprite's texture. */
public class SpriteDrawer {
}
