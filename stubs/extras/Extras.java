// Stand-in for AndroidX lifecycle's CreationExtras: values handed to a view model factory.
package extras;

import java.util.LinkedHashMap;
import java.util.Map;

/** Values by key for a factory's create call. */
public abstract class Extras {
    /** The values by key. */
    public final Map<Object, Object> map = new LinkedHashMap<>();

    public Object get(Object key) {
        return map.get(key);
    }
}
