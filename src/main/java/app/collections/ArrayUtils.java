package app.collections;

public class ArrayUtils {
}
