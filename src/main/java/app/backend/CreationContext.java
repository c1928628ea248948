package app.backend;

public class CreationContext {
}
