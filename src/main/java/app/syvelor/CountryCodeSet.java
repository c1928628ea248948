/*
 * Fills a string set according to the constructor's mode. Mode 3 gives 14 entries, any other mode
 * gives the second list, and the no-argument constructor leaves the set empty. Each list mixes
 * lowercase two-letter and uppercase three-letter codes.
 */
package app.syvelor;

import java.util.HashSet;

public final class CountryCodeSet extends HashSet{

    public CountryCodeSet(int mode) {
        switch (mode) {
            case 3:
                add("cn");
                add("hk");
                add("tw");
                add("kr");
                add("CHC");
                add("CHM");
                add("CHN");
                add("CBK");
                add("CTC");
                add("CHU");
                add("BNZ");
                add("TGY");
                add("STN");
                add("BRI");
                break;
            default:
                add("fr");
                add("yt");
                add("gf");
                add("pf");
                add("gp");
                add("mq");
                add("bl");
                add("mf");
                add("nc");
                add("pm");
                add("wf");
                add("BOG");
                add("FTM");
                add("XEF");
                add("SFR");
                add("FRE");
                // FTM and SFR are added twice in this list, but the HashSet keeps one copy of
                // each, so this branch holds 23 distinct entries.
                add("FTM");
                add("FTB");
                add("OFV");
                add("OGD");
                add("NRJ");
                add("LPM");
                add("SFR");
                add("AME");
                add("VGF");
                break;
        }
    }

    public CountryCodeSet() {}
}
