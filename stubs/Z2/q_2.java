// Stand-in for an outside library class under the obfuscated name the project uses: WorkSpec
package Z2;

public class q_2 {
    public String a;
    public String c;
    public long intervalDuration;
    public q_2(String a, String c) { this.a = a; this.c = c; }
    public boolean c() { return intervalDuration != 0L; }
}
