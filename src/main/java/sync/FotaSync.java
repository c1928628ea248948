package sync;

public class FotaSync {
}
