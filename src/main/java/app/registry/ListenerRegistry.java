package app.registry;

public class ListenerRegistry {
}
