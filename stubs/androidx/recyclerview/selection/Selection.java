// Stand-in for androidx.recyclerview:recyclerview-selection, written for this project; only the members the app calls.
package androidx.recyclerview.selection;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/** A read-only snapshot of the selected keys, in selection order. */
public class Selection<K> implements Iterable<K> {
    private final Set<K> keys;

    Selection(Set<K> keys) { this.keys = Collections.unmodifiableSet(new LinkedHashSet<>(keys)); }

    public boolean contains(K key) { return keys.contains(key); }

    public int size() { return keys.size(); }

    public boolean isEmpty() { return keys.isEmpty(); }

    @Override public Iterator<K> iterator() { return keys.iterator(); }

    @Override public String toString() { return "Selection" + keys; }
}
