/*
 * Empty marker interface for the remote service; ServiceProxy implements it, and it adds nothing
 * to IInterface.
 */
package sa.talvetix;

import android.os.IInterface;

public interface ServiceInterface extends IInterface {
}
