/*
 * Ignores the emitted value and ends the game by calling finishGame(true, false) on the owner's
 * fragment.
 */
package app.game.ui

import com.ralnedex.lingoskill.ui.WordListenGameFragment
import io.reactivex.functions.Consumer

class WordListenAutoPlayConsumer<T> constructor(
  val owner: WordListenGameFragment.AutoPlayHandler
) : Consumer<T>
{
  override fun accept(t: T)
  {
    owner.fragment.finishGame(true, false)
  }
}
