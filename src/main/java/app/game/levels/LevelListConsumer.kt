package app.game.levels

import io.reactivex.functions.Consumer

class LevelListConsumer<T>(val viewModel: GrammarGameViewModel) :
    Consumer<ArrayList<*>> {

    override fun accept(arrayList: ArrayList<*>) {
        // Each emitted list is passed unchanged to the view model's levelGoup.
        viewModel.levelGoup.a(arrayList)
    }
}
