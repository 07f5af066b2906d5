/*
 * Hands out dense integer indices to column keys and row keys, kept in two independent maps. A key
 * seen for the first time gets the current map size (0, 1, 2, ...), and later calls return that
 * same index. Entries are never removed, so indices stay below the number of distinct keys seen.
 */
package app.table.layout;

import java.util.HashMap;
import java.util.Map;

final class IndexMap {
    final Map indexByColumnKey = new HashMap();
    final Map indexByRowKey = new HashMap();

    int indexOfColumn(Column column) {
        return indexOfColumnKey(((TableSection)column).key);
    }

    int indexOfColumnKey(Object key) {
        Integer index = (Integer)indexByColumnKey.get(key);
        if (index == null) {
            index = new Integer(indexByColumnKey.size());
            indexByColumnKey.put(key, index);
        }

        return index.intValue();
    }

    int indexOfRow(Row row) {
        return indexOfRowKey(((TableSection)row).key);
    }

    int indexOfRowKey(Object key) {
        Integer index = (Integer)indexByRowKey.get(key);
        if (index == null) {
            index = new Integer(indexByRowKey.size());
            indexByRowKey.put(key, index);
        }

        return index.intValue();
    }
}
