package app.http;

public class MultipartContent {
}
