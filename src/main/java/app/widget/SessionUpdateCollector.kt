/*
 * Watches the Recomposer's state and turns the composed tree into widget views each time
 * recomposition settles. It sets processedFlow to true after the first successful pass, which
 * releases the waiting caller. On shutdown it cancels its own scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.widget

import android.content.Context
import android.util.Log
import androidx.compose.runtime.Recomposer
import androidx.glance.EmittableWithChildren
import androidx.glance.appwidget.AppWidgetSession
import androidx.glance.appwidget.RemoteViewsRoot
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import logging.logPrefix

internal class SessionUpdateCollector(
    private val session: Recomposer,
    private val sessionState: Ref.LongRef,
    private val processedFlow: MutableStateFlow<Boolean>,
    private val updater: AppWidgetSession,
    private val appContext: Context,
    private val widgetState: RemoteViewsRoot,
    private val scope: CoroutineScope,
) : FlowCollector<Recomposer.State> {
    override suspend fun emit(value: Recomposer.State) {
        when (value) {
            Recomposer.State.ShutDown -> {
                // Shutdown follows the Recomposer's close, and cancelling the scope ends the
                // collect call that owns this collector.
                scope.cancel()
            }
            Recomposer.State.Idle -> {
                // Example: the saved count is 2 and changeCount is 3, so the tree is processed. If
                // the counts match but no pass has succeeded yet, it is processed again anyway.
                if(session.changeCount > sessionState.element || !processedFlow.value) {
                    val currentState = widgetState.copy() as EmittableWithChildren
                    val processed = updater.processEmittableTree(appContext, currentState)

                    Log.i("GWT:OneTimeUpdate", "$logPrefix Session is processed / $processed")

                    // A failed pass leaves the flag false, so the next Idle state retries even if
                    // nothing changed.
                    if (!processedFlow.value && processed) {
                        processedFlow.emit(true)
                    }
                    sessionState.element = session.changeCount
                } else {
                    sessionState.element = session.changeCount
                }

            }
            else -> {
                // no need to handle
            }

        }
    }
}
