/*
 * A deferred action that passes one consent choice to c_2.N when run. Mode 0 passes 5311 and any
 * other mode passes 5312. Both pass 553, with "1" when checked and "0" when unchecked.
 */
package app.terms2;

public final class ConsentLogTask implements Runnable {
    public final int mode;
    public final boolean checked;

    public ConsentLogTask(int i, boolean z) {
        this.mode = i;
        this.checked = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                com.bumptech.glide.c_2.N("5311", "553", null, this.checked ? "1" : "0");
                return;
            default:
                com.bumptech.glide.c_2.N("5312", "553", null, this.checked ? "1" : "0");
                return;
        }
    }
}
