package futures;

public class Observer {
}
