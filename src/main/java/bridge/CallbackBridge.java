package bridge;

public interface CallbackBridge {
}
