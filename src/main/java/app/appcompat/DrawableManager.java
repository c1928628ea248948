package app.appcompat;

public class DrawableManager {
}
