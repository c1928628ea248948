package app.iid;

public class TokenResult {
}
