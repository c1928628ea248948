// Stand-in for the version of Kotlin class metadata.
package metadata;

/** A metadata version such as 1.9.0. */
public final class MetadataVersion {
    public final int[] numbers;

    public MetadataVersion(int... numbers) {
        this.numbers = numbers;
    }
}
