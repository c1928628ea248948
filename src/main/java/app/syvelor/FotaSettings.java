package app.syvelor;

/**
 * Update settings the core service keeps from the earbuds' status: whether the earbuds may update
 * in the background on their own (the feature is on and the terms are accepted), set again with
 * every extended status.
 */
public final class FotaSettings {
    public boolean backgroundAutoFota;
}
