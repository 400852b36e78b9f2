/*
 * Function reference object whose invoke calls printStackTrace on the given Throwable; it reports
 * the name, owner class and JVM signature for Kotlin reflection.
 */
package app.game.levels

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Kotlin function reference for Throwable.printStackTrace() — alternate copy.
object PrintStackTraceFunctionAlt : FunctionReference(1), Function1<Throwable, Any?> {
    public override val name: String
        get() = "printStackTrace"

    public override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(Throwable::class.java)

    /**
     * Descriptor for a method that takes no arguments and returns void.
     */
    public override fun getSignature(): String = "printStackTrace()V"

    override fun invoke(p1: Throwable) {
        p1.printStackTrace()
    }
}
