// Stand-in for the play-services API key (obfuscated name): one client API among a manager's controllers.
package profiles;

/**
 * Stand-in for the play-services API key (known here under an obfuscated name): identifies one
 * client API among a manager's controllers.
 */
public final class ProfileKey {
    public final String name;

    public ProfileKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ProfileKey && ((ProfileKey) o).name.equals(this.name);
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }
}
