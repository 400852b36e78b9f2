package app.game.levels

import com.ralnedex.lingoskill.`object`.GameCTTwoLevelGroup
import io.reactivex.functions.Consumer

// Consumer that hands the loaded level groups to the view model's levelGoup LiveData.
public class LevelGroupConsumer4 : Consumer<Any> {
    private var viewModel: CtTwoLevelViewModel? = null

    public constructor(p0: CtTwoLevelViewModel) {
        this.viewModel = p0
    }

    public override fun accept(p0: Any): Unit {
        // This cast is unchecked. Anything but an ArrayList throws here, and element types are not
        // verified.
        this.viewModel!!.levelGoup.a(p0 as ArrayList<GameCTTwoLevelGroup>)
        return@accept Unit
    }
}
