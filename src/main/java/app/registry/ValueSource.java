package app.registry;

public interface ValueSource {
}
