/*
 * Handles taps on level group items. A group that is neither active nor in review shows a toast
 * and stops there. Otherwise the tapped level is compared with the level stored under a key made
 * of the ArgHelper.appendKeyLanguage output, GAME_GENDER and "-ENTER-LEVEL". Tapping the stored
 * level opens it through onLevelClick. Tapping any other level stores it, refreshes the list and
 * updates the play button, so the first tap selects a level and the second tap enters it.
 */
package app.game.ui

import android.view.View
import android.widget.Toast
import com.ralnedex.lingoskill.unity.ArgHelper
import cn.lingodeer.plus.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralnedex.lingoskill.`object`.GameGenderLevelGroup
import com.ralnedex.lingoskill.ui.GenderGameIndexFragment
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV

class GenderLevelClickListener(
    private val owner: GenderGameIndexFragment.LevelGroupsHandler,
    private val beans: List<GameGenderLevelGroup>
) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes beans directly, so beans must be in the same order as the adapter's
        // items.
        val item = beans[position]
        if (!(item.isActive or item.isReview)) {
            Toast.makeText(
                owner.fragment.requireContext(), owner.fragment.getString(R.string.please_complete_previous_content),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        val builder = StringBuilder()
        ArgHelper.appendKeyLanguage("keyLanguage", -1L, PhoneUtil, builder)
        val enter_times_key = builder.append('-').append(GAME.GAME_GENDER).append("-ENTER-LEVEL").toString()
        // The default is 1 when nothing is stored, so level 1 opens on its first tap. With 2
        // stored, tapping level 3 stores 3, and tapping level 3 again opens it.
        if (item.level == MMKV.defaultMMKV().decodeLong(enter_times_key, 1L)) {
            GenderGameIndexFragment.onLevelClick(owner.fragment, item, view)
        } else {
            MMKV.defaultMMKV().encode(enter_times_key, item.level)
            owner.fragment.levelAdapter?.notifyDataSetChanged()
            GenderGameIndexFragment.updatePlayButton(owner.fragment, item)
        }
    }
}
