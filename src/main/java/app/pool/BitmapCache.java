package app.pool;

public class BitmapCache {
}
