package consent;

/** The user's consent to sending diagnostics and usage data. */
public interface ProviderWrapper {
    boolean isAgreed();
}
