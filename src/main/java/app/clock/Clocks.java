package app.clock;

public class Clocks {
}
