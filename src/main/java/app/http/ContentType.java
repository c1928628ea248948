package app.http;

public class ContentType {
}
