// Stand-in for an outside library class under the obfuscated name the project uses: ActivityRecreator reflection
package Q0;

public class c_2 {
    public static final java.lang.reflect.Method d = null;
    public static final java.lang.reflect.Method e = null;
}
