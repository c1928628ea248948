// Stand-in for an outside library class under the obfuscated name the project uses: DescriptorUtils
package Ab;

public class f_2 {
    public static tb.e_2 h(Ua.e_2 descriptor) { return new tb.e_2(String.valueOf(descriptor)); }
    public static tb.e_2 g(Ua.e_2 descriptor) { return new tb.e_2(String.valueOf(descriptor)); }
}
