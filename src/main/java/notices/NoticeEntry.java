package notices;

/**
 * One legal notice by its code: its text, taken from the given source.
 */
public final class NoticeEntry {
    public final String code;
    public final Object text;

    public NoticeEntry(String code, Object source) {
        this.code = code;
        this.text = source == null ? "" : String.valueOf(source);
    }
}
