// Stand-in for Material's tab selection listener: the object a tab bar tells about a chosen tab.
package tabs;

public interface TabSelectionListener {
}
