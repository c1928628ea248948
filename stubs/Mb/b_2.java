// Stand-in for an outside library class under the obfuscated name the project uses: FunctionDescriptorImpl (reflection metadata)
package Mb;

public class b_2 implements Ua.t_2 {
}
