package app.image;

public interface ImageSource {
}
