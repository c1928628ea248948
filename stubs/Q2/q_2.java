// Stand-in for an outside library class under the obfuscated name the project uses: ListenableWorker.Result
package Q2;

public class q_2 {
}
