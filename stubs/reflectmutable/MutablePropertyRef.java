// Stand-in for kotlin.reflect.KMutableProperty with its setter.
package reflectmutable;

import reflectapi.PropertyRef;

public interface MutablePropertyRef extends PropertyRef {
    Object setterRef();
}
