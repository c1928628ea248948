package fotastate;

/** Steps of the agent's registration with the update server. */
public enum FotaState {
    DEVICE_INITIALIZATION_FAILED,
    CHECK_NEXT_STATE,
    REGISTERED,
    REGISTRATION_FAILED
}
