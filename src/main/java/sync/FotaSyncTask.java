package sync;

public class FotaSyncTask {
}
