package model;

import android.graphics.Typeface;

import androidx.annotation.Nullable;

/**
 * The style of one piece of a rich text, as a script gives it. Sizes are in dp; unset strings
 * are null and unset numbers 0, so the piece takes the text component's own style.
 */
public class ChatParams {
    @Nullable
    public String text;
    /** "top" or "middle" moves the piece against the standard font size; other values leave it. */
    @Nullable
    public String verticalAlign;
    /** The font size the piece is aligned against, in dp. */
    public float standardFontSize;
    /** The last baseline shift applied for verticalAlign, in px. */
    public int verticalOffset;
    /** Moves an empty piece down by this many dp. */
    public float offsetY;
    @Nullable
    public String color;
    @Nullable
    public String bgColor;
    /** "underline", "line-through" or "none". */
    @Nullable
    public String textDecoration;
    /** Space between letters, in dp. */
    public float letterSpacing;
    /** "x y blur color". */
    @Nullable
    public String textShadow;
    public int fontSize;
    @Nullable
    public String fontWeight;
    @Nullable
    public String fontStyle;
    @Nullable
    public Typeface typeface;
}
