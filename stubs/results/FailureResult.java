// Stand-in for an outside library class under the obfuscated name the project uses: failed result of a worker (ListenableWorker.Result.failure)
package results;

public class FailureResult {
}
