package app.clock;

public class Clock {
}
