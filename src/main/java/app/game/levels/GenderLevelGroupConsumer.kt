/*
 * Publishes a loaded list of gender level groups to the view model's groupsLiveData; nothing is
 * published while that field is null.
 */
package app.game.levels

import com.ralnedex.lingoskill.`object`.GameGenderLevelGroup
import io.reactivex.functions.Consumer

class GenderLevelGroupConsumer(private val viewModel: WordGameViewModel): Consumer<ArrayList<GameGenderLevelGroup>> { override fun accept(levelGoup:
                                                                                                                                    ArrayList<GameGenderLevelGroup>) { viewModel.groupsLiveData?.value = levelGoup } }
