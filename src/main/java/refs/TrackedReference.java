package refs;

public class TrackedReference {
}
