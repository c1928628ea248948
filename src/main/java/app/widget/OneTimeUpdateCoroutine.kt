/*
 * Renders one Glance app widget once and then tears everything down. It wires a Recomposer,
 * Composition and Applier around a RemoteViewsRoot, then runs two children inside a 2000 ms
 * timeout. One child composes the widget's content on an InteractiveFrameClock, and the other
 * feeds the Recomposer's state into SessionUpdateCollector. The call suspends until that collector
 * sets the shared MutableStateFlow to true, then calls releaseResources. The same cleanup runs if
 * an exception is caught, and it ends by cancelling appScope's context, so the scope passed in
 * cannot be used again afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.widget

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.compose.runtime.Composition
import androidx.compose.runtime.Recomposer
import androidx.glance.Applier
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.AppWidgetSession
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.RemoteViewsRoot
import androidx.glance.session.InteractiveFrameClock
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import logging.logPrefix

/**
 * Each invoke builds its own frame clock, Recomposer and Composition, so nothing is carried from
 * one call to the next.
 */
internal class OneTimeUpdateCoroutine(
    private val updaterSession: GlanceAppWidget,
    private val extras: Bundle,
    private val context: Context,
    private val widgetState: AppWidgetId
) {
    suspend fun invoke(appScope: CoroutineScope) {
        Log.i("GWT:OneTimeUpdate", "$logPrefix Update AppWidget-$widgetState for one time")

        // Create the coroutine resources
        val updateCoroutineScope = InteractiveFrameClock(appScope)
        // This child of appScope finishes only when it is cancelled, and releaseResources does
        // that.
        val neverResult = appScope.launch { awaitCancellation() }

        val widgetSession = AppWidgetSession(
            updaterSession,
            widgetState,
            extras
        )
        val widgetStateFlow = RemoteViewsRoot(
            50
        )
        val onWidgetUiGenFlow = MutableStateFlow(
            value = false
        )
        val sessionScope = Recomposer(
            appScope.coroutineContext
        )
        // The Applier and Composition write into widgetStateFlow, which is the tree that the
        // collector copies and turns into views.
        val updateFlow = Applier(widgetStateFlow)
        val widgetHost = Composition(updateFlow, sessionScope)

        // withTimeout returns only after its launched children finish, and both of them run until
        // releaseResources closes the Recomposer. If cleanup did not run inside this block, the
        // call would wait for the full 2000 ms.
        withTimeout(2000L) {
            try {
                // The frame clock is used as this child's context, so the Recomposer gets a clock
                // for its frames. runRecomposeAndApplyChanges keeps suspending until the
                // Recomposer is closed.
                launch(context = updateCoroutineScope) {
                    val view = widgetSession.provideGlance(context)

                    widgetHost.setContent(view)
                    sessionScope.runRecomposeAndApplyChanges()
                }

                launch {
                    // Collect and process data for the session.
                    val sessionStateRef = Ref.LongRef()

                    // The change count is saved before collecting starts, so the first Idle state
                    // is compared against the changes that came before it.
                    sessionStateRef.element = sessionScope.changeCount
                    sessionScope.currentState.collect(
                        collector = SessionUpdateCollector(
                            session = sessionScope,
                            sessionState = sessionStateRef,
                            processedFlow = onWidgetUiGenFlow,
                            updater = widgetSession,
                            appContext = context,
                            widgetState = widgetStateFlow,
                            scope = this
                        )
                    )
                }

                Log.i("GWT:OneTimeUpdate", "$logPrefix Waiting for widget ui...")
                // Suspends until the collector reports that a tree was processed successfully.
                onWidgetUiGenFlow.first {
                    it
                }
                Log.i("GWT:OneTimeUpdate", "$logPrefix Widget ui is generated")
                releaseResources(
                    host = widgetHost,
                    updateCoroutine = updateCoroutineScope,
                    mNeverCompleteJob = neverResult,
                    session = sessionScope,
                    appScope = appScope,
                    widgetName = widgetState
                )
            } catch (err: Exception) {
                // A timeout arrives here as a cancellation exception, and NonCancellable keeps the
                // cleanup suspensions, such as join, from being cut short.
                withContext(NonCancellable) {
                    releaseResources(
                        host = widgetHost,
                        updateCoroutine = updateCoroutineScope,
                        mNeverCompleteJob = neverResult,
                        session = sessionScope,
                        appScope = appScope,
                        widgetName = widgetState
                    )
                }
            }
        }
    }

    private companion object {
        suspend fun releaseResources(
            host: Composition,
            updateCoroutine: InteractiveFrameClock,
            mNeverCompleteJob: Job,
            session: Recomposer,
            appScope: CoroutineScope,
            widgetName: AppWidgetId
        ) {
            // Order: the composition is disposed and the clock stopped first, then the Recomposer
            // is closed and joined until it has shut down. Only after that is every coroutine in
            // appScope cancelled, with a message naming the widget.
            host.dispose()
            updateCoroutine.stopInteractive()
            mNeverCompleteJob.cancel()
            session.close()
            session.join()
            appScope.coroutineContext.cancel(
                CancellationException("Clear $widgetName resource")
            )
        }
    }
}
