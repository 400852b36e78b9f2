/*
 * Declares a one-method callback whose action implementers put in run.
 */
package app.game.verb.view

interface ActionCallback {
    fun run()
}
