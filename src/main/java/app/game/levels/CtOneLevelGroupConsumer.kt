/*
 * Writes each received value into the view model's levelGroupsLiveData through setValue, so it
 * must run on the main thread; it does nothing while that LiveData is null.
 */
package app.game.levels

import com.ralnedex.lingoskill.`object`.GameCTOneLevelGroup
import io.reactivex.functions.Consumer

class CtOneLevelGroupConsumer<T>(private val viewModel: CTOneWordsViewModel) : Consumer<T> {
  override fun accept(list: T) {
    viewModel.levelGroupsLiveData?.value = list as ArrayList<GameCTOneLevelGroup>
  }
}
