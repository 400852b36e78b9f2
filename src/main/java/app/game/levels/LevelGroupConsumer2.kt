package app.game.levels

import t.b.p.c_2

/**
 * The value passed in must be an ArrayList.
 */
class LevelGroupConsumer2<T>(private val viewModel: CTOneWordsViewModel) : c_2<T> {
  override fun accept(list: T) {
    // Any other type makes the cast throw ClassCastException.
    viewModel.levelGoup.a(list as ArrayList<*>)
  }
}
