package app.threadmap;

public class ThreadValueMap {
}
