package app.collection;

public class LiteMap {
}
