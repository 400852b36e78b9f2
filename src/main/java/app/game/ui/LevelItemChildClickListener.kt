package app.game.ui

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import cn.lingodeer.plus.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.tencent.mmkv.MMKV

/**
 * A tap on a level of a game index. A level that is not open asks the player to finish the earlier
 * content first. Tapping the selected level opens it; tapping another one stores it as selected
 * (key "<lang>-<game>-ENTER-LEVEL", level 1 until something is stored) and lets the screen show it.
 */
class LevelItemChildClickListener<G>(
    private val fragment: Fragment,
    private val levels: List<G>,
    private val gameId: Long,
    private val isOpen: (G) -> Boolean,
    private val levelOf: (G) -> Long,
    private val open: (G, View) -> Unit,
    private val select: (G) -> Unit
) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = levels[position]
        if (!isOpen(item)) {
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.please_complete_previous_content),
                Toast.LENGTH_SHORT).show()
            return
        }
        val key = PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "-" + gameId + "-ENTER-LEVEL"
        if (levelOf(item) == MMKV.defaultMMKV().decodeLong(key, 1L)) {
            open(item, view)
        } else {
            MMKV.defaultMMKV().encode(key, levelOf(item))
            adapter.notifyDataSetChanged()
            select(item)
        }
    }
}
