// Stand-in for an outside library class under the obfuscated name the project uses: type mapping of class descriptors
package Q2;

public class D_2 {
    public static String r(Ua.e_2 descriptor, mb.e_2 mode) { return String.valueOf(descriptor).replace('.', '/'); }
}
