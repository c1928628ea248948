package app.tabs;

public class TabServiceLink {
}
