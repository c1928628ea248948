// Stand-in for an outside library class under the obfuscated name the project uses: Glide Options
package app.decode;

public class DecodeOptions {
}
