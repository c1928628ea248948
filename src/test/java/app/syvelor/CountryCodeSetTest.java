/*
 * Checks CountryCodeSet membership for modes 3 and 2 and for the no-argument constructor.
 */
package app.syvelor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The country sets that decide the terms screen's default for automatic updates. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CountryCodeSetTest {
    @Test
    public void modeThreeHoldsTheChinaAndKoreaCodesCaseSensitively() {
        CountryCodeSet set = new CountryCodeSet(3);
        assertTrue(set.contains("kr"));
        assertTrue(set.contains("CHC"));
        // Lookups are case sensitive: lower-case kr is in mode 3, upper-case KR is not.
        assertFalse(set.contains("KR"));
        assertFalse(set.contains("fr"));
        assertTrue(new CountryCodeSet(2).contains("fr"));
        // Mode 2 holds fr while the default set does not.
        assertFalse(new CountryCodeSet().contains("fr"));
    }
}
