package app.intent;

public class ErrorLogger {
}
