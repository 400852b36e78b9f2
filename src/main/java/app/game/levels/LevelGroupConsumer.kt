/*
 * Sets each emitted level-group list on levelGroupLiveData through setValue, on the main thread,
 * and does nothing while it is null.
 */
package app.game.levels

import com.ralnedex.lingoskill.`object`.GameAuxiliaryLevelGroup
import io.reactivex.functions.Consumer

class LevelGroupConsumer(val viewModel : AuxiliaryGameViewModel) : Consumer<Any> {
    override fun accept(t: Any) {
        val list = t as ArrayList<GameAuxiliaryLevelGroup>
        viewModel.levelGroupLiveData?.value = list
    }
}
