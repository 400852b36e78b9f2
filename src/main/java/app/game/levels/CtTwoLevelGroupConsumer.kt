package app.game.levels

import com.ralnedex.lingoskill.`object`.GameCTTwoLevelGroup
import io.reactivex.functions.Consumer

// Consumer that hands the loaded level groups to the view model's level-group LiveData.
public class CtTwoLevelGroupConsumer : Consumer<Any> {
    private var viewModel: GameCTTwoViewModel? = null

    public constructor(p0: GameCTTwoViewModel) {
        this.viewModel = p0
    }

    public override fun accept(p0: Any): Unit {
        // This cast is unchecked. Anything but an ArrayList throws here, and element types are not
        // verified.
        this.viewModel!!.wordsLiveData.value = p0 as ArrayList<GameCTTwoLevelGroup>
        return@accept Unit
    }
}
