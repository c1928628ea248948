package app.compat;

public class ColorLoader {
}
