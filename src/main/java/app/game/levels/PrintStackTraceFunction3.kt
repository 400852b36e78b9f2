/*
 * Singleton Kotlin function reference that prints a Throwable's stack trace when invoked; its
 * name, owner and signature describe Throwable.printStackTrace for reflection.
 */
package app.game.levels

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Kotlin function reference for Throwable.printStackTrace().
object PrintStackTraceFunction3 : FunctionReference(1), Function1<Throwable, Any?> {
    public override val name: String
        get() = "printStackTrace"

    public override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(Throwable::class.java)

    /**
     * JVM descriptor: no parameters, void return.
     */
    public override fun getSignature(): String = "printStackTrace()V"

    override fun invoke(p1: Throwable) {
        p1.printStackTrace()
    }
}
