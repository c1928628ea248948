/*
 * Exposes one shared StrictConfig instance, built once when the class is first loaded.
 */
package app.fragment.strict;

import java.util.LinkedHashMap;

public final class StrictConfig {

    public static final StrictConfig INSTANCE;

    static {
        StrictConfig config = new StrictConfig();
        new LinkedHashMap<>();
        INSTANCE = config;
    }

}
