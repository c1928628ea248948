// Stand-in for an outside library class under the obfuscated name the project uses: CancellableContinuation
package Xb;

public interface j_2 {
    void k(Xb.z_2 state);
    void k(Yb.b_2 handle);

    /** resumeWith -- resumes the suspended caller with result. */
    void j(Object result);
}
