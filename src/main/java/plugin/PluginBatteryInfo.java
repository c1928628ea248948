package plugin;

/**
 * The battery level another device's plugin reported for it: data is the level, extendedData a
 * second level (such as a cradle's), "-1" when there is none.
 */
public final class PluginBatteryInfo {
    public final String deviceType;
    public final String data;
    public final String extendedData;

    public PluginBatteryInfo(String deviceType, String data, String extendedData) {
        this.deviceType = deviceType;
        this.data = data;
        this.extendedData = extendedData;
    }

    /** The reported levels as "80%", joined by " • " when both were reported. */
    public String getBatteryText() {
        String text = "";
        for (String level : new String[]{this.data, this.extendedData}) {
            if (level != null && !"-1".equals(level)) {
                text += (text.isEmpty() ? "" : " • ") + level + "%";
            }
        }
        return text;
    }
}
