/*
 * Interface extending l_2 with one accessor that returns its a_2 instance.
 */
package app.lifecycle

import androidx.lifecycle.l_2
import androidx.savedstate.a_2

interface LifecycleSavedStateOwner: l_2 {
    fun getSavedStateRegistryOwner(): a_2
}
