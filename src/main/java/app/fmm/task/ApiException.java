/*
 * Checked exception for failures; the Status constructor builds its message from the status's u
 * and v fields, for example u = 7 and v null give "7: ".
 */
package app.fmm.task;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {
    public ApiException(Status status) {
        super(buildMessage(status));
    }

    private static String buildMessage(Status status) {
        int i = status.u;
        String str = status.v;
        if (str == null) {
            str = "";
        }
        int length = String.valueOf(str).length();
        // 13 fits the longest int text, 11 characters such as -2147483648, plus the two-character
        // separator.
        StringBuilder sb = new StringBuilder(length + 13);
        sb.append(i);
        sb.append(": ");
        sb.append(str);
        return sb.toString();
    }

    public ApiException() {
    }

    public ApiException(String str) {
        super(str);
    }

    public ApiException(String str, Throwable th) {
        super(str, th);
    }

    public ApiException(Throwable th) {
        super(th);
    }
}
