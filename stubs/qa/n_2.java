// Stand-in for an outside library class under the obfuscated name the project uses: SafePublicationLazyImpl
package qa;

public class n_2 implements qa.d_2 {
    public int kind;
    public volatile kotlin.jvm.functions.Function0 u;
    public volatile Object v = qa.l_2.a;
    public n_2(int kind) { this.kind = kind; }
    public Object getValue() { Object value = v; if (value != qa.l_2.a) return value; kotlin.jvm.functions.Function0 init = u; if (init != null) { Object created = init.invoke(); synchronized (this) { if (v == qa.l_2.a) { v = created; u = null; } } } return v; }
    public boolean isInitialized() { return v != qa.l_2.a; }
}
