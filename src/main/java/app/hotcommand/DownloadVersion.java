package app.hotcommand;

/**
 * Version bytes from the header of a voice-command binary. A field stays -1 when the file ends
 * before it.
 */
public final class DownloadVersion {
    public int index = -1;
    public int major = -1;
    public int minor = -1;
    public int patch = -1;

    @Override
    public String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }
}
