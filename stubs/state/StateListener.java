// Stand-in for an outside library class under the obfuscated name the project uses: observer of a state value
package state;

public interface StateListener {
    void onStateChanged(Object state);
}
