// Stand-in for the exception that ends a run of widget work early; ownerHash names whose run.
package glancerun;

public final class AbortException extends RuntimeException {
    public final int ownerHash;

    public AbortException(int ownerHash) {
        this.ownerHash = ownerHash;
    }
}
