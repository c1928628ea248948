package state

import actions.ObserverAction
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import logging.Logs
import tags.LogTags
import tracking.StateHolder

// Registers an observer on the holder, starts tracking for the first observer and waits until the channel closes.
suspend fun ProducerScope<Any?>.StateObserverCoroutine(manager: StateManager) {
    val observer: StateObserver = StateObserver(manager, this)
    val holder: StateHolder = manager.holder
    // The listener add, the first-listener setup and the first callback share one lock, so a
    // concurrent observer cannot start tracking twice.
    synchronized(holder.lock) {
        if (holder.listeners.add(observer)) {
            if (holder.listeners.size == 1) {
                // The state is read fresh before tracking starts, so the first observer never gets
                // a stale value.
                holder.state = holder.readState()
                Logs.get().debug(LogTags.TAG, holder.javaClass.simpleName + ": initial state = " + holder.state)
                holder.startTracking()
            }
            observer.onStateChanged(holder.state)
        }
    }
    // Suspends until the channel is closed or the producer is cancelled, then runs the given
    // action.
    awaitClose(ObserverAction(manager, 12, observer))
}
