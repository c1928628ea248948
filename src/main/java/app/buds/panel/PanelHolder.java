package app.buds.panel;

public class PanelHolder {
}
