// Stand-in for an outside library class under the obfuscated name the project uses: DescriptorKindFilter
package Db;

public class f_2 {
    public static final Db.f_2 m = new Db.f_2();
}
