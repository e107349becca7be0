// Stand-in for Mojang's DataFixerUpper: a codec that decodes one JSON value (decoding is all the host needs).
package com.mojang.serialization;

import com.google.gson.JsonElement;

public interface Codec<A> {
    Codec<Float> FLOAT = JsonElement::getAsFloat;
    Codec<Integer> INT = JsonElement::getAsInt;

    A decode(JsonElement json);

    /** Reads this value from the named, required field of an object. */
    default MapCodec<A> fieldOf(String name) {
        return object -> {
            JsonElement value = object.get(name);
            if (value == null) {
                throw new IllegalArgumentException("No key " + name + " in " + object);
            }
            return decode(value);
        };
    }
}
