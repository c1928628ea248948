/*
 * Empty abstract Binder base for the service interface; it only defines a zero flags constant.
 */
package sa.talvetix;

import android.os.Binder;

public abstract class ServiceStub extends Binder implements ServiceInterface {
    public static final int NO_FLAGS = 0;
}
