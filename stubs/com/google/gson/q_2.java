// Stand-in for Gson's JsonSyntaxException as the callers construct it (obfuscated name q_2).
package com.google.gson;

/** The text is not well-formed JSON. */
public class q_2 extends JsonParseException {
    public q_2(int kind, Throwable cause) {
        super(cause);
    }

    public q_2(String message, int kind) {
        super(message);
    }
}
