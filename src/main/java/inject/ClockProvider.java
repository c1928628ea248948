package inject;

public class ClockProvider {
}
