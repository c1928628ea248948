// Stand-in for the expandable container's post-toggle step of the vendor Material fork: once the
// children are shown or hidden, the container is laid out again (kind 1).
package layout;

import com.google.android.material.chip.SeslExpandableContainer;

public final class ContainerRunnable implements Runnable {
    public final SeslExpandableContainer container;
    public final int kind;

    public ContainerRunnable(SeslExpandableContainer container, int kind) {
        this.container = container;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.container.requestLayout();
    }
}
