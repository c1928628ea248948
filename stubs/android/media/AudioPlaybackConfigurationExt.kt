// Stand-in for the phone maker's AudioPlaybackConfiguration.semGetPlayerState/semGetClientUid:
// they read the platform's own (hidden) player state and client uid.
package android.media

fun AudioPlaybackConfiguration.semGetPlayerState(): Int = this.playerState

fun AudioPlaybackConfiguration.semGetClientUid(): Int = this.clientUid
