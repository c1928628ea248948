// Stand-in for AppCompat's ListPopupWindow (its shrunk name o.l0): a popup showing a list.
package o;

/** A popup window showing a list; v is that list while the popup is shown. */
public class l0 {
    public d0_2 v;
}
