// Stand-in for Gson's TypeAdapters (obfuscated name i_2 as the callers use it): the JsonElement adapter.
package com.google.gson.internal.bind;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

/** The type adapters Gson has built in; here the one for JsonElement (z). */
public final class i_2 {
    /** Reads any JSON value as a JsonElement (JSON_ELEMENT). */
    public static final JsonElementAdapter z = new JsonElementAdapter();

    private i_2() {
    }

    /** Reads a JsonElement from a reader. */
    public static final class JsonElementAdapter {
        /** read. */
        public JsonElement b(JsonReader in) throws IOException {
            return JsonParser.parseReader(in);
        }
    }
}
