/*
 * Holds one immutable snapshot of an installation record: its id, registration status, auth and
 * refresh tokens, token lifetime and creation time in seconds, and an error string. To derive a
 * changed entry, call toBuilder, which copies all seven fields into a mutable EntryBuilder.
 * equals, hashCode and toString each cover the same seven fields, so entries made from the same
 * values compare equal.
 */
package app.installation;

import app.entrybuilder.EntryBuilder;
import app.radio.RadioUtil;
import app.uhm.UhmDatabase;

public final class PersistedInstallationEntry {
    public static final int defaultStatus;
    public final String firebaseInstallationId;
    public final int registrationStatus;
    public final String authToken;
    public final String refreshToken;
    public final long expiresInSecs;
    public final long tokenCreationEpochInSecs;
    public final String fisError;

    static {
        defaultStatus = 0;
        EntryBuilder builder = new EntryBuilder();
        builder.tokenCreationEpochInSecs = 0L;
        builder.setRegistrationStatus(1);
        builder.expiresInSecs = 0L;
        builder.build();
    }

    /**
     * Stores the arguments as given with no checks; any of the strings may be null, and equals,
     * hashCode and toString all handle null.
     */
    public PersistedInstallationEntry(String firebaseInstallationId, int registrationStatus, String authToken, String refreshToken, long expiresInSecs, long tokenCreationEpochInSecs, String fisError) {
        this.firebaseInstallationId = firebaseInstallationId;
        this.registrationStatus = registrationStatus;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.fisError = fisError;
    }

    public final EntryBuilder toBuilder() {
        EntryBuilder builder = new EntryBuilder();
        builder.firebaseInstallationId = this.firebaseInstallationId;
        builder.registrationStatus = this.registrationStatus;
        builder.authToken = this.authToken;
        builder.refreshToken = this.refreshToken;
        builder.expiresInSecs = this.expiresInSecs;
        builder.tokenCreationEpochInSecs = this.tokenCreationEpochInSecs;
        builder.fisError = this.fisError;
        return builder;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PersistedInstallationEntry)) {
            return false;
        }
        // Strings are compared null-safely, so two nulls match but a null never matches a
        // non-null. The status is compared through RadioUtil.areEqual and the longs by value, and
        // the first mismatch returns false.
        PersistedInstallationEntry other = (PersistedInstallationEntry) o;
        String installationId = this.firebaseInstallationId;
        if (installationId == null ? other.firebaseInstallationId != null : !installationId.equals(other.firebaseInstallationId)) {
            return false;
        }
        int otherStatus = other.registrationStatus;
        if (!RadioUtil.areEqual(this.registrationStatus, otherStatus)) {
            return false;
        }
        String token = this.authToken;
        String otherToken = other.authToken;
        if (token == null ? otherToken != null : !token.equals(otherToken)) {
            return false;
        }
        String refresh = this.refreshToken;
        String otherRefresh = other.refreshToken;
        if (refresh == null ? otherRefresh != null : !refresh.equals(otherRefresh)) {
            return false;
        }
        if (this.expiresInSecs == other.expiresInSecs && this.tokenCreationEpochInSecs == other.tokenCreationEpochInSecs) {
            String error = this.fisError;
            String otherError = other.fisError;
            return error == null ? otherError == null : error.equals(otherError);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String installationId = this.firebaseInstallationId;
        // The id's hash, or 0 for null, is XORed with 1000003 and multiplied by it. Every later
        // field is then XORed in and the total multiplied by 1000003 again, except after the last
        // field. Multiplications overflow and wrap silently.
        int hash = ((((installationId == null ? 0 : installationId.hashCode()) ^ 1000003) * 1000003) ^ RadioUtil.hashOf(this.registrationStatus)) * 1000003;
        String token = this.authToken;
        int hash2 = (hash ^ (token == null ? 0 : token.hashCode())) * 1000003;
        String refresh = this.refreshToken;
        int refreshHash = refresh == null ? 0 : refresh.hashCode();
        long expires = this.expiresInSecs;
        long created = this.tokenCreationEpochInSecs;
        // Each long is folded to an int by XORing its high 32 bits into its low ones, as
        // Long.hashCode does; for expiresInSecs = 3600 the high half is 0, so it contributes 3600.
        int combined = (((((hash2 ^ refreshHash) * 1000003) ^ ((int) (expires ^ (expires >>> 32)))) * 1000003) ^ ((int) (created ^ (created >>> 32)))) * 1000003;
        String error = this.fisError;
        return combined ^ (error != null ? error.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PersistedInstallationEntry{firebaseInstallationId=");
        sb.append(this.firebaseInstallationId);
        sb.append(", registrationStatus=");
        // The status is printed through UhmDatabase.statusName instead of as a raw number.
        sb.append(UhmDatabase.statusName(this.registrationStatus));
        sb.append(", authToken=");
        sb.append(this.authToken);
        sb.append(", refreshToken=");
        sb.append(this.refreshToken);
        sb.append(", expiresInSecs=");
        sb.append(this.expiresInSecs);
        sb.append(", tokenCreationEpochInSecs=");
        sb.append(this.tokenCreationEpochInSecs);
        sb.append(", fisError=");
        return androidx.activity.b_2.k(sb, this.fisError, "}");
    }
}
