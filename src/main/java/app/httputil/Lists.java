package app.httputil;

public class Lists {
}
