package app.factory;

public class FactoryConfig {
}
