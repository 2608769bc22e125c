package app.reference;

/** One option of the message long-click menu: its title (string resource), type and text color resource. */
public class TabItem {
    private final int text;
    private final int type;
    private final int color;

    public TabItem(int text, int type, int color) {
        this.text = text;
        this.type = type;
        this.color = color;
    }

    /** String resource of the title. */
    public int getText() {
        return text;
    }

    /** Option type; the click reports it. */
    public int getType() {
        return type;
    }

    /** Color resource of the title. */
    public int getColor() {
        return color;
    }
}
