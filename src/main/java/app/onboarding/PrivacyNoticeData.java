/*
 * Static holder for the privacy notice map table and path, filled by PrivacyNoticeCallback.
 */
package app.onboarding;

public abstract class PrivacyNoticeData {
    public static String mapTable;
    public static String path;
}
