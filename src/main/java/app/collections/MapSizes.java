package app.collections;

public class MapSizes {
}
