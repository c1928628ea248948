// Stand-in for an outside library class under the name the project uses: an observable state holder
// whose listeners hear each new state.
package app.fota.dialog;

import java.util.ArrayList;
import java.util.List;

public class FotaDialog {
    public Object state;
    public List<StateListener> listeners = new ArrayList<>();

    /** Observer of the state. */
    public interface StateListener {
        void onStateChanged(Object state);
    }
}
