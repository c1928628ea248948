// Stand-in for an outside library class under the obfuscated name the project uses: KCallableImpl (reflection runtime); b() is its name
package Oa;

public abstract class T_2 implements La.l_2 {
    public abstract String b();
}
