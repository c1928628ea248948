/*
 * Passes its class to Launcher and returns a new AdapterImpl built with 2 from each createHandler
 * call.
 */
package binding;

import app.devicecard.AdapterImpl;
import app.log.ShtCoreUtil;
import app.widget2.Launcher;

// This class returns adapter for class.
public final class ClassBinder extends Launcher {

    public ClassBinder(Class cls) {
        super(cls);
    }

    @Override
    public final ShtCoreUtil createHandler() {
        return new AdapterImpl(2);
    }
}
