package app.func;

public class NullableProvider {
}
