// Stand-in for an outside library class under the obfuscated name the project uses: completer with the supplier that fills it
package app.welnetix.handler;

public class CompleterHolder {
    public futures.Completer completer = new futures.Completer();
    public java.util.function.Supplier<Object> supplier;
    public CompleterHolder(java.util.function.Supplier<Object> supplier) { this.supplier = supplier; }
}
