// Stand-in for an outside library class under the obfuscated name the project uses: UnsafeLazyImpl
package qa;

public class i_2 implements qa.d_2 {
    public kotlin.jvm.functions.Function0 t;
    public Object u = qa.l_2.a;
    public Object getValue() { if (u == qa.l_2.a) { u = t.invoke(); t = null; } return u; }
    public boolean isInitialized() { return u != qa.l_2.a; }
}
