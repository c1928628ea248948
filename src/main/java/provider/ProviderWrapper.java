package provider;

public class ProviderWrapper {
}
