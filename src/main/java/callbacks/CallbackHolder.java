package callbacks;

public class CallbackHolder {
}
