// Stand-in for Material's end icon delegate of a text field: what a tap on the end icon does.
package endicon;

public interface IconClickDelegate {
    void onIconClicked();
}
