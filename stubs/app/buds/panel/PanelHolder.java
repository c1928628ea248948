// Stand-in for an outside library class under the obfuscated name the project uses: holder of a paged panel
package app.buds.panel;

public class PanelHolder {
    public Object pager;
    public PanelHolder(Object pager) { this.pager = pager; }
}
