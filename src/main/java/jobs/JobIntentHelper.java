package jobs;

public class JobIntentHelper {
}
