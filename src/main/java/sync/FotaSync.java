package sync;

/** The update agent's start-up sync; it registers the device and then runs FotaSyncTask. */
public final class FotaSync {
}
