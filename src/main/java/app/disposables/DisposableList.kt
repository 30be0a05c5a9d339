package app.disposables

import app.disposable.Disposable

class DisposableList {
    @JvmField
    val items = ArrayList<Disposable>()

    // Disposes in reverse order of addition.
    fun disposeAll() {
        // The most recently added item is disposed first; an empty list runs no iterations.
        for (i in items.lastIndex downTo 0){
           items[i].dispose()
        }
    }
}
