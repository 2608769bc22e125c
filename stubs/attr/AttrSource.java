// Stand-in for the selector-widget library's attribute target: a view that applies read attributes.
package attr;

public interface AttrSource {
    void applyAttrs(AttrReader... attrs);
}
