/*
 * A Map whose String keys are lower-cased with Locale.ROOT before every lookup, insert and
 * removal, so keys that differ only in case reach the same Hashtable entry. Null keys are ignored
 * and a null value removes its key, which keeps nulls out of the backing Hashtable.
 */
package util;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class CaseInsensitiveMap implements Map {

    public final Hashtable store = new Hashtable();  // 내부적으로는 Hashtable 사용

    public CaseInsensitiveMap() {
    }

    public CaseInsensitiveMap(Map map) {
        // Routes through putAll and then put, so the copied keys are lower-cased and null-valued
        // entries are dropped.
        putAll(map);                                     // 입력 받은 Map들도 모두 소문자로 치환 (key)
    }

    public static Object normalizeKey(Object key) {
        // Locale.ROOT keeps the lowering independent of the device language, and keys that are not
        // Strings pass through unchanged. For example, "Title" and "TITLE" both become "title".
        return (key instanceof String) ? ((String) key).toLowerCase(Locale.ROOT) : key;   // String 이면 소문자로 변경함
    }

    @Override
    public void clear() {
        store.clear();
    }

    @Override
    public boolean containsKey(Object key) {
        return (key != null) && store.containsKey(normalizeKey(key));
    }

    @Override
    public boolean containsValue(Object value) {
        return (value != null) && store.containsValue(value);
    }

    @Override
    public Set entrySet() {
        // Returns the backing table's live views, so keys appear in their stored lower-case form,
        // and changes made through these views skip normalizeKey.
        return store.entrySet();
    }

    @Override
    public Object get(Object key) {
        return (key == null) ? null : store.get(normalizeKey(key));   // 이하 get/put/remove 등 모두 key 를 소문자로 변경함
    }

    @Override
    public boolean isEmpty() {
        return store.isEmpty();
    }

    @Override
    public Set keySet() {
        return store.keySet();
    }

    @Override
    public Object put(Object key, Object value) {
        if (key == null) {
            // Returns null for a null key instead of letting Hashtable throw.
            return null;
        }
        if (value == null) {
            // null 값은 해당 key 를 삭제함
            store.remove(normalizeKey(key));
            return null;
        }
        return store.put(normalizeKey(key), value);
    }

    @Override
    public void putAll(Map map) {
        // Copies the entries first, then routes each one through put so keys are lowered and null
        // values delete. If two source keys differ only by case, whichever comes later in
        // iteration order overwrites the earlier.
        Vector entryList = new Vector(map.entrySet());
        for (int i = 0; i < entryList.size(); i++) {
            Map.Entry e = (Map.Entry) entryList.get(i);
            put(e.getKey(), e.getValue());
        }
    }

    @Override
    public Object remove(Object key) {
        return (key == null) ? null : store.remove(normalizeKey(key));
    }

    @Override
    public int size() {
        return store.size();
    }

    @Override
    public Collection values() {
        return store.values();
    }
}
