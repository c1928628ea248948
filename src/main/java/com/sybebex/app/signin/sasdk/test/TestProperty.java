/*
 * Holds server, locale and country overrides for testing in static fields, filled from a Bundle
 * and read back through static getters.
 */
package com.sybebex.app.signin.sasdk.test;

import android.os.Bundle;

/**
 * <pre>
 * SDK for Test Property
 * </pre>
 */
public class TestProperty {

    private static String sTestApiServer = null;

    private static String sTestAuthServer = null;

    private static String sTestIdmServer = null;

    private static String sTestLocale = null;

    private static String sTestCountryCode = null;

    private TestProperty() {
        // Throwing here also stops instantiation through reflection, not just through ordinary
        // calls.
        throw new IllegalStateException("TestProperty class can not be instantiated");
    }

    /**
     * Each call overwrites all five fields, and a key missing from the bundle resets its field to
     * null instead of keeping the earlier value. A null bundle throws NullPointerException.
     */
    public static void setTestProperty(Bundle bundle) {
        sTestApiServer = bundle.getString("test_api_server");
        sTestAuthServer = bundle.getString("test_auth_server");
        sTestIdmServer = bundle.getString("test_idm_server");
        sTestLocale = bundle.getString("test_locale");
        sTestCountryCode = bundle.getString("test_country_code");
    }

    /**
     * Each getter returns null until setTestProperty has run, or when its key was absent from the
     * bundle.
     */
    public static String getTestApiServer() {
        return sTestApiServer;
    }

    public static String getTestAuthServer() {
        return sTestAuthServer;
    }

    public static String getTestIdmServer() {
        return sTestIdmServer;
    }

    public static String getTestLocale() {
        return sTestLocale;
    }

    public static String getTestCountryCode() {
        return sTestCountryCode;
    }
}
