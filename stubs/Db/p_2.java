// Stand-in for an outside library class under the obfuscated name the project uses: MemberScope
package Db;

public interface p_2 {
    java.util.Collection f(Db.f_2 kindFilter, Object nameFilter);
}
