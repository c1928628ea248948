package fota;

/** Why the software update agent registers with its server: a server push or a background check. */
public enum FotaStage {
    PUSH,
    BACKGROUND
}
