package graphics;

/** The texture a sprite is drawn with. */
public class SpriteTexture {
}
