/*
 * Settings click handler that shows a single-choice dialog for a display-language code stored in
 * MMKV under "locateLanguage", defaulting to 3. The stored code is mapped to a list index for the
 * initial selection, and the chosen index is mapped back to a code. Saving a different code
 * restarts MainActivity in a fresh task.
 */
package app.game.ui

import android.content.Intent
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.ralnedex.lingoskill.ui.MainActivity
import com.ralnedex.lingoskill.ui.SettingsFragment
import com.tencent.mmkv.MMKV
import cn.lingodeer.plus.R

class LanguageSelectClickListener(val fragment: SettingsFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        var selectedItem = 0
        val dialog = MaterialDialog(fragment.requireContext())
        // A stored code outside the six mapped values leaves the selection at index 0.
        val locateLanguage = MMKV.defaultMMKV().decodeLong("locateLanguage", 3L)
        when (locateLanguage) {
            3L -> {
                selectedItem = 0
            }
            2L -> {
                selectedItem = 1
            }
            5L -> {
                selectedItem = 2
            }
            1L -> {
                selectedItem = 3
            }
            6L -> {
                selectedItem = 4
            }
            9L -> {
                selectedItem = 5
            }
        }
        dialog.title(R.string.cn_display_title)
        dialog.listItemsSingleChoice(items = listOf("英语", "韩语", "法语", "日语", "德语", "繁体中文"), initialSelection = selectedItem) { _, index, _ ->
            var sel: Long? = null
            // This is the inverse of the mapping above: index 2 gives 5, and a stored 5 preselects
            // index 2.
            when(index) {
                0 -> sel = 3L
                1 -> sel = 2L
                2 -> sel = 5L
                3 -> sel = 1L
                4 -> sel = 6L
                5 -> sel = 9L
            }
            // Picking the code that is already stored changes nothing and does not restart.
            if (sel != null && MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) != sel) {
                MMKV.defaultMMKV().encode("locateLanguage", sel)
                // NEW_TASK together with CLEAR_TASK clears the existing task, so the app starts
                // again from MainActivity.
                fragment.startActivity(Intent(fragment.requireContext(), MainActivity::class.java).also { it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK })
            }
        }
        dialog.positiveButton(R.string.ok, click = DismissAction).show()
    }

}
