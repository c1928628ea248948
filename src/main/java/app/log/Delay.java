package app.log;

public class Delay {
}
