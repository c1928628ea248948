package app.installations;

public class InstallationsClient {
}
