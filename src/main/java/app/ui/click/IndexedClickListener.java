package app.ui.click;

import android.view.View;

/**
 * Indexed click listener
 */
public final class IndexedClickListener implements View.OnClickListener {
    /**
     * Fixed when the listener is built, so a recycled view needs a new listener to report its
     * current index.
     */
    public final ItemClickCallback callback;
    public final int position;

    public IndexedClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        callback.onItemClick(position, v);
    }

    public interface ItemClickCallback {
        /**
         * Called when the item is clicked
         *
         * @param position item position in the list
         * @param view the item view
         */
        void onItemClick(int position, View view);
    }
}
