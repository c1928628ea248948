package notifications;

public class ExpandedTextStyle {
}
