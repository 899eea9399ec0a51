// Stand-in for androidx.recyclerview:recyclerview-selection, written for this project; only the members the app calls.
package androidx.recyclerview.selection;

import android.view.MotionEvent;

/** Tells which item, if any, lies under a MotionEvent. */
public abstract class ItemDetailsLookup<K> {
    /** The details of the item under the event, or null when the event hits no item. */
    public abstract ItemDetails<K> getItemDetails(MotionEvent e);

    /** Position and key of one item. */
    public abstract static class ItemDetails<K> {
        public abstract int getPosition();

        public abstract K getSelectionKey();

        /** True when a tap at e toggles the item even while nothing is selected yet. */
        public boolean inSelectionHotspot(MotionEvent e) { return false; }
    }
}
