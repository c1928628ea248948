package app.image;

public class BitmapHolder {
}
