package app.jobs;

public class JobData {
}
