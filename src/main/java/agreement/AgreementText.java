package agreement;

/**
 * A text built on demand: toString() assembles the agreement text for the current region.
 */
public interface AgreementText {
}
