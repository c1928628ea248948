/*
 * Holds one shared ConfigValues instance, built with 0, as static defaults.
 */
package app.accessibility;

import app.config.ConfigValues;

public abstract class Config {
    public static final ConfigValues defaults = new ConfigValues(0);
}
