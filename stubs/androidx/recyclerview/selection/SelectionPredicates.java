// Stand-in for androidx.recyclerview:recyclerview-selection, written for this project; only the members the app calls.
package androidx.recyclerview.selection;

/** Ready-made predicates. */
public final class SelectionPredicates {
    private SelectionPredicates() {}

    /** Any item may be selected or deselected, several at once. */
    public static <K> SelectionTracker.SelectionPredicate<K> createSelectAnything() {
        return new SelectionTracker.SelectionPredicate<K>() {
            @Override public boolean canSetStateForKey(K key, boolean nextState) { return true; }
            @Override public boolean canSetStateAtPosition(int position, boolean nextState) { return true; }
            @Override public boolean canSelectMultiple() { return true; }
        };
    }
}
