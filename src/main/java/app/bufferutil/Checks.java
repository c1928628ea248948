package app.bufferutil;

public class Checks {
}
