/*
 * Callback that receives the position of a newly selected page.
 */
package dynamic.component;

public interface PageSelectionListener {
    void onPageSelected(int position);
}
