/*
 * Hands out dense integer indices to column keys and row keys, kept in two independent maps. A key
 * seen for the first time gets the current map size (0, 1, 2, ...), and later calls return that
 * same index. Entries are never removed, so indices stay below the number of distinct keys seen.
 */
package app.table.layout;

import java.util.HashMap;
import java.util.Map;

final class IndexMap {
    final Map indexByObject = new HashMap();
    final Map indexByKey = new HashMap();

    int indexOfItem(Column column) {
        return indexOfObject(((TableSection)column).key);
    }

    int indexOfObject(Object key) {
        Integer index = (Integer)indexByObject.get(key);
        if (index == null) {
            index = new Integer(indexByObject.size());
            indexByObject.put(key, index);
        }

        return index.intValue();
    }

    int indexOfCell(Row row) {
        return indexOfKey(((TableSection)row).key);
    }

    int indexOfKey(Object key) {
        Integer index = (Integer)indexByKey.get(key);
        if (index == null) {
            index = new Integer(indexByKey.size());
            indexByKey.put(key, index);
        }

        return index.intValue();
    }
}
