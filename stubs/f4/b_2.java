// Stand-in for an outside library class under the obfuscated name the project uses: FileExtension of the animation library's network cache
package f4;

public enum b_2 {
    JSON(".json"),
    ZIP(".zip");

    /** The file extension, with its dot. */
    public final String t;

    b_2(String t) {
        this.t = t;
    }
}
