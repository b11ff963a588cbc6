// Stand-in for Minecraft 1.20.1: a saved map of named values; absent keys read as 0, false, "" or empty.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    private Number number(String key) {
        return values.get(key) instanceof Number n ? n : 0;
    }

    public void m_128356_(String key, long value) { values.put(key, value); }
    public long m_128454_(String key) { return number(key).longValue(); }
    public void m_128350_(String key, float value) { values.put(key, value); }
    public float m_128457_(String key) { return number(key).floatValue(); }
    public void m_128379_(String key, boolean value) { values.put(key, value); }
    public boolean m_128471_(String key) { return values.get(key) instanceof Boolean b && b; }
    public void m_128405_(String key, int value) { values.put(key, value); }
    public int m_128451_(String key) { return number(key).intValue(); }
    public void m_128359_(String key, String value) { values.put(key, value); }
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }

    public Tag m_128365_(String key, Tag value) {
        values.put(key, value);
        // Returns the new tag; the game's method returns the replaced one, or null.
        return value;
    }

    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /** The list under the key; type 10 (compound) is the only element type written here. */
    public ListTag m_128437_(String key, int type) {
        // The type is ignored; the game returns an empty list for a non-empty list of another
        // element type.
        return values.get(key) instanceof ListTag l ? l : new ListTag();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
