package futures;

public class Observable {
}
