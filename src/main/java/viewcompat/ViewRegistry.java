package viewcompat;

public class ViewRegistry {
}
