// Outside code (bundle platform kit): one item a platform config lists.
package platform;

public interface MediaSourceManager {
}
