/*
 * Groups analytics name constants into three nested holders (Event, Screen and Status), read as
 * plain strings such as the event and screen arguments that SamsungAnalyticsUtil.sendEvent takes.
 * Most values are compile-time constants read statically. Event also has a singleton, INSTANCE,
 * whose three getters return further names. No holder can be built from outside, and none keeps
 * state that changes.
 */
package com.samsung.accessory.hearablemgr.core.bigdata;

/**
 * Names of the analytics events, screens and statuses that the code refers to by constant. The
 * values are the names themselves; they only label the recorded lines.
 */
public final class SA {
    private SA() {
    }

    public static final class Event {
        /**
         * This is the only Event object, and the three getters below are reached through it; for
         * example, SA.Event.INSTANCE.getSEARCH_APP() returns "SEARCH_APP".
         */
        public static final Event INSTANCE = new Event();

        public static final String ABOUT_EARBUDS = "ABOUT_EARBUDS";
        public static final String DIAGNOSTICS = "DIAGNOSTICS";
        public static final String FIND_MY_EARBUDS_PLAY_SOUND = "FIND_MY_EARBUDS_PLAY_SOUND";
        public static final String INLINE_QUE_STF_CLOSE = "INLINE_QUE_STF_CLOSE";
        public static final String INLINE_QUE_STF_START = "INLINE_QUE_STF_START";
        public static final String INLINE_QUE_WIDGET_ADD = "INLINE_QUE_WIDGET_ADD";
        public static final String INLINE_QUE_WIDGET_LATER = "INLINE_QUE_WIDGET_LATER";
        public static final String RESET_EARBUDS = "RESET_EARBUDS";
        public static final String TIPS_CLOSE = "TIPS_CLOSE";
        public static final String TIPS_LETS_GO = "TIPS_LETS_GO";
        public static final String TIPS_TOUCH_CONTROLS_SETTINGS = "TIPS_TOUCH_CONTROLS_SETTINGS";
        public static final String UPDATE_EARBUDS_SOFTWARE = "UPDATE_EARBUDS_SOFTWARE";
        /**
         * Java names can't begin with a digit, so the constant name has a leading underscore while
         * its value stays "360_AUDIO_SWITCH".
         */
        public static final String _360_AUDIO_SWITCH = "360_AUDIO_SWITCH";
        // Settings list rows (for the settings menu items).
        public static final String EARBUDS_FIT_TEST = "EARBUDS_FIT_TEST";
        public static final String EQUALIZER = "EQUALIZER";
        public static final String IN_EAR_DETECTION = "IN_EAR_DETECTION";
        public static final String LABS = "LABS";
        public static final String NOTIFICATIONS = "NOTIFICATIONS";
        public static final String SEAMLESS_EARBUDS_CONNECTION_SWITCH = "SEAMLESS_EARBUDS_CONNECTION_SWITCH";
        public static final String VOICE_WAKE_UP_SWITCH = "VOICE_WAKE_UP_SWITCH";

        /**
         * This is an instance field, not a static constant, so it is read only through INSTANCE
         * and getEARBUDS_FIT_TEST_RETRY.
         */
        private final String earbudsFitTestRetry = "EARBUDS_FIT_TEST_RETRY";

        /**
         * The constructor is private, so INSTANCE stays the one Event object.
         */
        private Event() {
        }

        public String getEARBUDS_FIT_TEST_RETRY() {
            return earbudsFitTestRetry;
        }

        /** The read-aloud app list: the search was opened, the filter was changed. */
        public String getSEARCH_APP() {
            return "SEARCH_APP";
        }

        public String getAPP_NOTIFICATION_LIST() {
            return "APP_NOTIFICATION_LIST";
        }
    }

    public static final class Screen {
        public static final String EARBUDS_SETTINGS = "EARBUDS_SETTINGS";

        private Screen() {
        }
    }

    /**
     * These keys are Strings, matching the key parameter of setStatusString and setStatusInt.
     */
    public static final class Status {
        public static final String TOUCH_AND_HOLD_LEFT = "TOUCH_AND_HOLD_LEFT";
        public static final String TOUCH_AND_HOLD_RIGHT = "TOUCH_AND_HOLD_RIGHT";

        private Status() {
        }
    }
}
