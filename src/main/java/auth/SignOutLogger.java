package auth;

public class SignOutLogger {
}
