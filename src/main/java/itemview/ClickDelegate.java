package itemview;

import android.view.View;

import com.kwai.robust.PatchProxy;

/**
 * ClickDelegate
 *
 * a click event delegate.
 */
public class ClickDelegate implements ClickListener {

    /**
     * Must be non-null before the first click, because onClick dereferences it without a check.
     */
    public ItemView delegate;

    public ClickDelegate(ItemView delegate) {
        this.delegate = delegate;
    }

    /**
     * Click behaviour.
     *
     * @param view
     * The view been clicked
     */
    @Override
    public void onClick(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, ClickDelegate.class, "1")) {
            return;
        }

        // A click rebinds the delegate item to the clicked view instead of running a separate
        // action.
        delegate.bindView(view);
    }

}
