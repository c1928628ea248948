package com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice;

/**
 * A legal notice version: one letter for the kind of notice, then major, minor and patch numbers,
 * such as "E01.01.00". A new major asks the user to agree again.
 */
public final class LegalNoticeVersion {
    private final int major;
    private final int minor;
    private final int patch;

    private LegalNoticeVersion(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    /**
     * An empty version (no notice downloaded or agreed to yet) is 0.0.0; throws for another text
     * that is not in that form.
     */
    public static LegalNoticeVersion parse(String version) {
        if (version == null || version.isEmpty()) {
            return new LegalNoticeVersion(0, 0, 0);
        }
        String[] parts = version.substring(1).split("\\.");
        if (parts.length != 3) {
            throw new IllegalArgumentException("invalid version : " + version);
        }
        return new LegalNoticeVersion(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }

    /**
     * The country part of a notice version that differs by country, such as "US" in "DUS.00.00";
     * "" when the country is unknown.
     */
    public static String countryToCode(String countryIso) {
        return countryIso == null ? "" : countryIso.toUpperCase(java.util.Locale.ROOT);
    }

    public int getMajor() {
        return this.major;
    }

    public int getMinor() {
        return this.minor;
    }

    public int getPatch() {
        return this.patch;
    }
}
