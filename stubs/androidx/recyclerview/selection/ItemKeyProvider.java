// Stand-in for androidx.recyclerview:recyclerview-selection, written for this project; only the members the app calls.
package androidx.recyclerview.selection;

/** Maps adapter positions to selection keys and back. */
public abstract class ItemKeyProvider<K> {
    /** Keys are available for every item. */
    public static final int SCOPE_MAPPED = 0;
    /** Keys are available only for items currently laid out. */
    public static final int SCOPE_CACHED = 1;

    private final int scope;

    /**
     * Unlike the library, any scope value is accepted.
     */
    protected ItemKeyProvider(int scope) { this.scope = scope; }

    public final int getScope() { return scope; }

    /** The key of the item at position, or null when there is none. */
    public abstract K getKey(int position);

    /** The position of the item with the key, or RecyclerView.NO_POSITION (-1). */
    public abstract int getPosition(K key);
}
