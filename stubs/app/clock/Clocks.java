// Stand-in for an outside library class under the obfuscated name the project uses: the transport runtime's clocks and shared helpers
package app.clock;

public class Clocks {
    public static final timing.ClockSource wallClock = System::currentTimeMillis;
    public static final app.input.BerryHelper helper = new app.input.BerryHelper(0);
    public static final app.table.ByteTable table = new app.table.ByteTable(0);
}
