// Stand-in for an outside library class under the obfuscated name the project uses: observable state holder whose listeners hear each new state
package app.fota.dialog;

public class FotaDialog {
    public Object state;
    public java.util.List<state.StateListener> listeners = new java.util.ArrayList<>();
}
