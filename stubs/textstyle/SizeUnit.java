// Stand-in for the unit of a text size.
package textstyle;

public enum SizeUnit {
    SP,
    DP
}
