package backend;

public class IntentHandler {
}
