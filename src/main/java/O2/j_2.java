package O2;

/**
 * A dotted version such as "2.1.3", reduced to one comparable number: each part takes three
 * decimal places, so "2.1.3" gives 2001003. Parts that are not numbers count as 0.
 */
public final class j_2 {
    public final long b;

    private j_2(long code) {
        this.b = code;
    }

    public static j_2 b(String version) {
        long code = 0;
        if (version != null) {
            for (String part : version.split("\\.")) {
                long value;
                try {
                    value = Long.parseLong(part.replaceAll("[^0-9]", ""));
                } catch (NumberFormatException e) {
                    value = 0;
                }
                code = code * 1000 + value;
            }
        }
        return new j_2(code);
    }
}
