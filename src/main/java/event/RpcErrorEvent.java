package event;

public class RpcErrorEvent {
}
