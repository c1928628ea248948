// Stand-in for an outside library class under the obfuscated name the project uses: StateListAnimator tuple
package app.statelist;

public class StateAnimation {
    public final int[] states;
    public final android.animation.ValueAnimator animator;
    public StateAnimation(int[] states, android.animation.ValueAnimator animator) { this.states = states; this.animator = animator; }
}
