/*
 * Casts each emitted item to a level-group list and sets it as the view model's levelGroups value,
 * skipping a null holder.
 */
package app.game.levels

import com.ralnedex.lingoskill.`object`.GameCTThreeLevelGroup
import io.reactivex.functions.Consumer

internal class CtThreeLevelGroupConsumer<T>(private val viewModel: CtThreeQuizViewModel) : Consumer<T> {
    override fun accept(t: T) {
        viewModel.levelGroups?.value = t as ArrayList<GameCTThreeLevelGroup>
    }
}
