package status;

public class UpdateStatus {
}
