// Stand-in for an outside library class under the obfuscated name the project uses: BottomSheetBehavior's settle runnable
package bottomsheet;

public class BottomSheetSettleTask {
    public boolean scheduled;
    public Object behavior;
    public int targetState;
    public BottomSheetSettleTask(Object behavior, int targetState) { this.behavior = behavior; this.targetState = targetState; }
    public void settle(int state) { this.targetState = state; this.scheduled = true; }
}
