package app.hotcommand;

/**
 * A voice-command binary that the app ships: the language id sent to the earbuds and the asset
 * file name.
 */
public final class DownloadItem {
    public final Byte id;
    public final String fileName;

    public DownloadItem(Byte id, String fileName) {
        this.id = id;
        this.fileName = fileName;
    }
}
