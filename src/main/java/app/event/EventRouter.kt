package app.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Routes update notifications to observers.
 */
object EventRouter {
    /**
     * Capacity 1 buffers one pending notification, so a send made while no observer is collecting
     * is kept rather than lost.
     */
    private val updates = Channel<Unit>(1)

    // Send an update notification to observers.
    fun notifyUpdate() {
        // Launched so callers never block; send suspends while the buffer already holds an
        // undelivered notification.
        GlobalScope.launch {
            updates.send(Unit)
        }
    }

    // Add a callback to observe updates within the owner's lifecycle.
    fun observeUpdate(owner: LifecycleOwner, callback: () -> Unit) {
        owner.lifecycleScope.launch {
            // Observers share one channel, so each notification reaches only one of them.
            updates.receiveAsFlow().collect { callback() }
        }
    }
}
