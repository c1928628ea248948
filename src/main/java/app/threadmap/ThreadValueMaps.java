package app.threadmap;

public class ThreadValueMaps {
}
