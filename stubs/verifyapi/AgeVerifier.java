// Stand-in for the account service's age verification: it answers the age of the holder of the
// phone's account from the birthday that account holds (user data "birthday", yyyyMMdd), or none.
package verifyapi;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;

import agecheck.AgeResponseListener;

public final class AgeVerifier {
    private AgeVerifier() {
    }

    public static void request(Context context, String accountId, AgeResponseListener listener) {
        AccountManager accounts = AccountManager.get(context);
        String birthday = null;
        for (Account account : accounts.getAccountsByType("com.osp.app.signin")) {
            birthday = accounts.getUserData(account, "birthday");
        }
        listener.onResponse(birthday == null ? null : String.valueOf(
                Period.between(LocalDate.parse(birthday, DateTimeFormatter.BASIC_ISO_DATE), LocalDate.now()).getYears()));
    }
}
