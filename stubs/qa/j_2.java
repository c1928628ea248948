// Stand-in for an outside library class under the obfuscated name the project uses: SynchronizedLazyImpl
package qa;

public class j_2 implements qa.d_2 {
    public kotlin.jvm.functions.Function0 initializer;
    public Object value = qa.l_2.a;
    public j_2(kotlin.jvm.functions.Function0 initializer) { this.initializer = initializer; }
    public synchronized Object getValue() { if (value == qa.l_2.a) { value = initializer.invoke(); initializer = null; } return value; }
    public boolean isInitialized() { return value != qa.l_2.a; }
}
