// Stand-in for Kotlin metadata's version numbers.
package version;

public final class VersionNumbers {
    public final int[] numbers;

    public VersionNumbers(int[] numbers) {
        this.numbers = numbers;
    }
}
