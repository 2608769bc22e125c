// Stand-in for a line-chart library's axis tick label.
package chartmodel;

public class AxisLabel {
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }
}
