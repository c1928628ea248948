package app.ui.misc;

public class MiscPanel {
}
