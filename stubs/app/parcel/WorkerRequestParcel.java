// Stand-in for an outside library class under the obfuscated name the project uses: ParcelableRemoteWorkRequest
package app.parcel;

public class WorkerRequestParcel {
    public final String workerClassName;
    public final Object parameters;
    public WorkerRequestParcel(String workerClassName, Object parameters) { this.workerClassName = workerClassName; this.parameters = parameters; }
}
