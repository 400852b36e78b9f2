/*
 * On each timer tick, plays the correct-answer sound and then picks one of five progress images
 * for the bottom bar from the view model's word index.
 */
package app.game.ui

import android.widget.ImageView
import app.res.id.ResourceIds
import cn.lingodeer.plus.R
import io.reactivex.functions.Consumer

class ProgressBarConsumer(private val owner: WrongOptionsTimerCallback) : Consumer<Long> {
    override fun accept(t: Long?) {
        owner.fragment.player.play(R.raw.cttwo_game_correct)
        // When the game is finished, word indices 6, 12, 18, 24 and 28 map to stages 1 to 5 and
        // any other index maps to 0. Otherwise the raw wordIndex is the stage, so 3 selects
        // ic_cttwo_game_pb_3, while 0 or any value above 5 leaves the image unchanged.
        when (owner.fragment.viewModel.let { if (it.isFinished) it.wordIndex.let { i -> if (i == 6) 1 else if (i == 12) 2 else if (i == 18) 3 else if (i == 24) 4 else if (i == 28) 5 else 0 } else it.wordIndex }) {
            1 -> owner.fragment.requireView().findViewById<ImageView>(ResourceIds.iv_btm_pb)
                .setImageResource(R.drawable.ic_cttwo_game_pb_1)
            2 -> owner.fragment.requireView().findViewById<ImageView>(ResourceIds.iv_btm_pb)
                .setImageResource(R.drawable.ic_cttwo_game_pb_2)
            3 -> owner.fragment.requireView().findViewById<ImageView>(ResourceIds.iv_btm_pb)
                .setImageResource(R.drawable.ic_cttwo_game_pb_3)
            4 -> owner.fragment.requireView().findViewById<ImageView>(ResourceIds.iv_btm_pb)
                .setImageResource(R.drawable.ic_cttwo_game_pb_4)
            5 -> owner.fragment.requireView().findViewById<ImageView>(ResourceIds.iv_btm_pb)
                .setImageResource(R.drawable.ic_cttwo_game_pb_5)
            0 -> {
            }
        }
    }
}
