// Stand-in for an outside library class under the obfuscated name the project uses: view whose touch areas are extended by registered listeners
package touch;

public class TouchAnchor {
    public Object anchorView;
    public java.util.LinkedList<listener.TouchListener> listeners = new java.util.LinkedList<>();
    public TouchAnchor(Object anchorView) { this.anchorView = anchorView; }
}
