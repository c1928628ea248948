package app.iid;

public class TokenEntry {
}
