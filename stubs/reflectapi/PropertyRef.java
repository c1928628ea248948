// Stand-in for kotlin.reflect.KProperty with its getter.
package reflectapi;

public interface PropertyRef {
    Object getterRef();
}
