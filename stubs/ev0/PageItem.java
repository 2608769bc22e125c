// Outside code (page container library): one page a container hosts.
package ev0;

public class PageItem {
}
