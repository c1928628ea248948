// Stand-in for an outside library class under the obfuscated name the project uses: worker id holder
package a3;

public class WorkerRef {
    public Object a;
}
