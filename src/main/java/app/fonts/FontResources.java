package app.fonts;

public class FontResources {
}
