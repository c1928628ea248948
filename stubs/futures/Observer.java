// Stand-in for an outside library class under the obfuscated name the project uses: a result following another one
package futures;

public class Observer {
    public final futures.Observable source;
    public volatile Object result;
    public Observer(futures.Observable source) { this.source = source; }
    public void update() { this.result = source.result; }
}
