// Stand-in for the analytics SDK's consent sender state.
package registry;

/** What the consent sender works with: context, settings, the consent key and its state (3 unchanged). */
public class AgreementTask {
    public final int kind;
    public Object context;
    public Object config;
    public Object agreementKey;
    public int state;

    public AgreementTask(int kind) {
        this.kind = kind;
    }
}
