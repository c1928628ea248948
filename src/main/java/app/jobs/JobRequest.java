package app.jobs;

public class JobRequest {
}
