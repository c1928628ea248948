package requests;

public class FumoRequestBase {
}
