// Stand-in for an outside library class under the obfuscated name the project uses: FastScroller: the thumb's show/hide animation
package scrolling;

public class ScrollThumbController {
    public int animationState;
    public android.animation.ValueAnimator showHideAnimator = android.animation.ValueAnimator.ofFloat(0f, 1f);
}
