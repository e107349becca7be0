// Stand-in for Minecraft: a compound tag holding strings and long arrays, saved by Java serialization.
package net.minecraft.nbt;

import java.io.Serializable;
import java.util.HashMap;

public class CompoundTag implements Serializable {
    private final HashMap<String, Object> tags = new HashMap<>();

    public void putString(String key, String value) {
        tags.put(key, value);
    }

    public void putLongArray(String key, long[] value) {
        tags.put(key, value);
    }

    public long[] getLongArray(String key) {
        return tags.get(key) instanceof long[] array ? array : new long[0];
    }

    /**
     * Only the string and long-array type ids are recognised here, so any other id gives false,
     * unlike Minecraft, which checks every tag type.
     */
    public boolean contains(String key, int type) {
        Object value = tags.get(key);
        return type == Tag.TAG_STRING ? value instanceof String : type == Tag.TAG_LONG_ARRAY && value instanceof long[];
    }
}
