// Stand-in for androidx.recyclerview:recyclerview-selection, written for this project; only the members the app calls.
package androidx.recyclerview.selection;

import android.view.GestureDetector;
import android.view.MotionEvent;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the set of selected keys of a RecyclerView. A single tap (ACTION_DOWN + ACTION_UP) on a row
 * toggles its key, within the predicate; observers hear of every change and the adapter is told to
 * rebind the changed row.
 */
public abstract class SelectionTracker<K> {

    public abstract void addObserver(SelectionObserver<K> observer);

    public abstract boolean hasSelection();

    /** A snapshot of the selected keys. */
    public abstract Selection<K> getSelection();

    /** Selects or deselects each key; true when anything changed. */
    public abstract boolean setItemsSelected(Iterable<K> keys, boolean selected);

    public abstract boolean clearSelection();

    public abstract boolean isSelected(K key);

    public abstract boolean select(K key);

    public abstract boolean deselect(K key);

    /** Hears of selection changes. */
    public abstract static class SelectionObserver<K> {
        public void onItemStateChanged(K key, boolean selected) {}

        public void onSelectionChanged() {}
    }

    /** Decides which state changes are allowed. */
    public abstract static class SelectionPredicate<K> {
        public abstract boolean canSetStateForKey(K key, boolean nextState);

        public abstract boolean canSetStateAtPosition(int position, boolean nextState);

        /** False: selecting a key replaces the previous selection. */
        public abstract boolean canSelectMultiple();
    }

    public static final class Builder<K> {
        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        private final ItemDetailsLookup<K> detailsLookup;
        private SelectionPredicate<K> predicate = SelectionPredicates.createSelectAnything();

        /**
         * The storage strategy is only null-checked and then dropped, so this stub never saves or
         * restores the selection, unlike the library, whose tracker uses it in onSaveInstanceState
         * and onRestoreInstanceState.
         */
        public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                       ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storage) {
            if (selectionId == null || selectionId.trim().isEmpty()) throw new IllegalArgumentException("selectionId");
            if (recyclerView == null || keyProvider == null || detailsLookup == null || storage == null) {
                throw new IllegalArgumentException("null argument");
            }
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.detailsLookup = detailsLookup;
        }

        public Builder<K> withSelectionPredicate(SelectionPredicate<K> predicate) {
            if (predicate == null) throw new IllegalArgumentException("predicate");
            this.predicate = predicate;
            return this;
        }

        /** Builds the tracker and attaches its tap handling to the RecyclerView (call on the main thread). */
        public SelectionTracker<K> build() {
            DefaultTracker<K> tracker = new DefaultTracker<>(recyclerView, keyProvider, predicate);
            final GestureDetector detector = new GestureDetector(recyclerView.getContext(), new TapListener<>(tracker, detailsLookup));
            // Long press is switched off and nothing else starts a selection, so while no key is
            // selected a row is picked only through inSelectionHotspot; in the library, a long
            // press on an item selects it.
            detector.setIsLongpressEnabled(false);
            recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    detector.onTouchEvent(e);
                    return false; // rows still receive their own touches
                }
            });
            return tracker;
        }
    }

    /** Not an OnDoubleTapListener, so every tap reaches onSingleTapUp, however quick. */
    private static final class TapListener<K> implements GestureDetector.OnGestureListener {
        private final DefaultTracker<K> tracker;
        private final ItemDetailsLookup<K> lookup;

        TapListener(DefaultTracker<K> tracker, ItemDetailsLookup<K> lookup) {
            this.tracker = tracker;
            this.lookup = lookup;
        }

        @Override public boolean onSingleTapUp(MotionEvent e) {
            ItemDetailsLookup.ItemDetails<K> details = lookup.getItemDetails(e);
            if (details == null) return false;
            K key = details.getSelectionKey();
            if (key == null || !(tracker.hasSelection() || details.inSelectionHotspot(e))) return false;
            boolean next = !tracker.isSelected(key);
            if (!tracker.predicate.canSetStateAtPosition(details.getPosition(), next)) return false;
            return next ? tracker.select(key) : tracker.deselect(key);
        }

        @Override public boolean onDown(MotionEvent e) { return false; }
        @Override public void onShowPress(MotionEvent e) {}
        @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) { return false; }
        @Override public void onLongPress(MotionEvent e) {}
        @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) { return false; }
    }

    private static final class DefaultTracker<K> extends SelectionTracker<K> {
        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        final SelectionPredicate<K> predicate;
        private final Set<K> selected = new LinkedHashSet<>();
        private final List<SelectionObserver<K>> observers = new ArrayList<>();

        DefaultTracker(RecyclerView recyclerView, ItemKeyProvider<K> keyProvider, SelectionPredicate<K> predicate) {
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.predicate = predicate;
        }

        @Override public void addObserver(SelectionObserver<K> observer) {
            if (observer == null) throw new IllegalArgumentException("observer");
            observers.add(observer);
        }

        @Override public boolean hasSelection() { return !selected.isEmpty(); }

        /**
         * A copy taken at the call, which later changes don't reach, unlike the library, whose
         * getSelection gives a live view of the current selection.
         */
        @Override public Selection<K> getSelection() { return new Selection<>(selected); }

        @Override public boolean isSelected(K key) { return key != null && selected.contains(key); }

        @Override public boolean select(K key) {
            if (!change(key, true)) return false;
            selectionChanged();
            return true;
        }

        @Override public boolean deselect(K key) {
            if (!change(key, false)) return false;
            selectionChanged();
            return true;
        }

        @Override public boolean setItemsSelected(Iterable<K> keys, boolean select) {
            boolean changed = false;
            for (K key : keys) changed |= change(key, select);
            if (changed) selectionChanged();
            return changed;
        }

        @Override public boolean clearSelection() {
            boolean changed = false;
            for (K key : new ArrayList<>(selected)) changed |= change(key, false);
            if (changed) selectionChanged();
            return changed;
        }

        /** Sets one key's state, without onSelectionChanged; true when it changed. */
        private boolean change(K key, boolean select) {
            if (key == null || selected.contains(key) == select || !predicate.canSetStateForKey(key, select)) return false;
            if (select && !predicate.canSelectMultiple()) {
                for (K other : new ArrayList<>(selected)) change(other, false);
            }
            if (select) selected.add(key); else selected.remove(key);
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            if (adapter != null) {
                int position = keyProvider.getPosition(key);
                // The row is rebound with no payload, unlike the library, which passes
                // SelectionTracker.SELECTION_CHANGED_MARKER so the adapter can rebind just the
                // selection state.
                if (position >= 0 && position < adapter.getItemCount()) adapter.notifyItemChanged(position);
                else adapter.notifyDataSetChanged();
            }
            for (SelectionObserver<K> o : new ArrayList<>(observers)) o.onItemStateChanged(key, select);
            return true;
        }

        private void selectionChanged() {
            for (SelectionObserver<K> o : new ArrayList<>(observers)) o.onSelectionChanged();
        }
    }
}
