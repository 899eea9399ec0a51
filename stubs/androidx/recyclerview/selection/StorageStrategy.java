// Stand-in for androidx.recyclerview:recyclerview-selection, written for this project; only the members the app calls.
package androidx.recyclerview.selection;

import android.os.Parcelable;

/** Tells the tracker the key type (this stand-in keeps no saved state). */
public final class StorageStrategy<K> {
    private final Class<K> type;

    private StorageStrategy(Class<K> type) { this.type = type; }

    public Class<K> getType() { return type; }

    public static <K extends Parcelable> StorageStrategy<K> createParcelableStorage(Class<K> type) {
        return new StorageStrategy<>(type);
    }
}
