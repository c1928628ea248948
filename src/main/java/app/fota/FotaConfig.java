/*
 * Mutable holder of firmware-update settings: primary and backup base URLs, check period and
 * interval, timeout and retry limits, plus last-check, heartbeat and error-count state that starts
 * at zero.
 */
package app.fota;

public final class FotaConfig {

    // 服务地址配置
    public String firmwareUrlPrimary = "http://firmware-primary.example/firmware/";
    public String firmwareUrlBackup = "http://firmware-backup.example/firmware/";

    // 检查周期配置
    public String checkPeriod = "day";
    public int checkInterval = 7;

    public int timeoutMinutes = 15;
    public int maxRetries = 3;

    public long lastCheckTime = 0;
    public String versionFileName = "version.xml";
    public String heartbeatPath = "/device/fumo/deviceheartbeat";
    public int errorCount = 0;
    public long lastHeartbeatTime = 0;
}
