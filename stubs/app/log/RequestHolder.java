// Stand-in for an outside library class under the obfuscated name the project uses: holder of a callback-to-future completer
package app.log;

public class RequestHolder {
    public futures.Completer completer = new futures.Completer();
}
