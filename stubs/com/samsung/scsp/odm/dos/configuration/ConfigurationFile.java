// Stand-in for the phone maker's cloud SDK ConfigurationFile: a downloaded configuration file.
package com.samsung.scsp.odm.dos.configuration;

/** Where a configuration content was saved. */
public class ConfigurationFile {
    public String path;
}
