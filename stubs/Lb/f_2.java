// Stand-in for an outside library class under the obfuscated name the project uses: NewKotlinTypeChecker
package Lb;

public class f_2 {
    public static final Lb.f_2 t = new Lb.f_2();
    public Object w(Kb.Z_2 type) { return type; }
}
