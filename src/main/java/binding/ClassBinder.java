package binding;

import app.devicecard.AdapterImpl;
import app.log.ShtCoreUtil;
import app.ui.misc.ClassBinderBase;

// This class returns adapter for class.
public final class ClassBinder extends ClassBinderBase {

    public ClassBinder(Class cls) {
        super(cls);
    }

    /**
     * Each call builds a new adapter, created with argument 2.
     */
    @Override
    public final ShtCoreUtil createAdapter() {
        return new AdapterImpl(2);
    }
}
