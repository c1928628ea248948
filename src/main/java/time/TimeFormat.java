package time;

public class TimeFormat {
}
