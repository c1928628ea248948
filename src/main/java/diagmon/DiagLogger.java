package diagmon;

/** Tags diagnostics log lines with the service they belong to. */
public final class DiagLogger {
    public String tagSuffix = "";

    public void update(String serviceId) {
        this.tagSuffix = "[" + serviceId + "]";
    }
}
