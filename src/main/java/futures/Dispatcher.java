package futures;

public interface Dispatcher {
}
