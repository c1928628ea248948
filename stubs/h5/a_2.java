// Stand-in for an outside library class under the obfuscated name the project uses: ApiKey
package h5;

public class a_2 {
}
