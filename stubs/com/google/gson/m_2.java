// Stand-in for Gson's JsonIOException as the callers construct it (obfuscated name m_2).
package com.google.gson;

/** JSON could not be read from or written to its stream. */
public class m_2 extends JsonParseException {
    public m_2(int kind, Throwable cause) {
        super(cause);
    }
}
