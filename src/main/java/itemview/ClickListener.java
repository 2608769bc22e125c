package itemview;

import android.view.View;

/**
 * ClickListener
 */
public interface ClickListener {

    /**
     * Click behaviour.
     *
     * @param view The view been clicked
     */
    void onClick(View view);
}
