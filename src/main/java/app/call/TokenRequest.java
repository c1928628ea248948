package app.call;

public class TokenRequest {
}
