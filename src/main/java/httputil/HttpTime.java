package httputil;

import java.util.TimeZone;

/** The time zone HTTP dates are given in. */
public final class HttpTime {
    private HttpTime() {
    }

    public static final TimeZone utcZone = TimeZone.getTimeZone("GMT");
}
