package jobs;

public class JobRunner {
}
