/*
 * Takes a handler that the implementer calls whenever a batch should be sent.
 */
package dorrolor.analytics

interface BatchHandlerReceivable {
    fun receive(batchHandler: () -> Unit)
}
