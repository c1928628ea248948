// Stand-in for an outside library class under the obfuscated name the project uses: work spec reference
package a3;

public class SpecRef {
    public a3.WorkerRef u = new a3.WorkerRef();
}
