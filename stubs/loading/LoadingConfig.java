// Web container SDK (outside code): the look of one type of page-loading view (text, colours, size, timeout).
package loading;

public class LoadingConfig {
    public String text;
    public String textColor;
    public String bgColor;
    public long timeout;
    public String width;
    public String height;
    public String offsetTop;
}
