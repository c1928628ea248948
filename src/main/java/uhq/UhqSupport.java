package uhq;

public class UhqSupport {
}
