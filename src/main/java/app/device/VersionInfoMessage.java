package app.device;

/**
 * Software versions of both earbuds (id 99), filled by Message2.createMsg2.
 */
public final class VersionInfoMessage extends Message2 {
    /** Suffix letters for label values from 16 on; values up to 15 are written in hex. */
    public static final String[] labels = {"G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public String leftVersion;
    public String rightVersion;
    public String combinedVersion;

    public VersionInfoMessage(byte[] data) {
        super(data);
    }

    /** One hex digit of value: its high nibble when high is true, else its low nibble. */
    public static String formatNibble(byte value, boolean high) {
        return String.format("%X", high ? (value >> 4) & 15 : value & 15);
    }

    /** Marks the builder of the primary earbud's version, with its build flags. */
    public static void appendPrimary(byte flags, StringBuilder builder) {
        builder.append(" (primary, flags ").append(String.format("%02X", flags)).append(')');
    }

    public final String rightVersionText() {
        return "RIGHT [SW version] : " + this.rightVersion;
    }
}
