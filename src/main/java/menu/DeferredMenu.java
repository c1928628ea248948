package menu;

public class DeferredMenu {
}
