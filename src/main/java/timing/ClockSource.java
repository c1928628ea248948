package timing;

public class ClockSource {
}
