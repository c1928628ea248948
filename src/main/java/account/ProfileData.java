package account;

/** The account's display name and the address of its picture, as the settings row shows them. */
public final class ProfileData {
    public final String displayName;
    public final String picture;

    public ProfileData(String displayName, String picture) {
        this.displayName = displayName;
        this.picture = picture;
    }
}
