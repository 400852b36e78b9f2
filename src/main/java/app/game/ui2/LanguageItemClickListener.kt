/*
 * Marks a language row as selected and opens LanguageSwitchActivity for it. The adapter's
 * selectedItemView holds the single highlighted row, so the previous row goes back to the normal
 * background before this row is highlighted.
 */
package app.game.ui2

import android.content.Intent
import android.view.View
import cn.lingodeer.plus.R
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralnedex.lingoskill.`object`.LanguageItem
import com.ralnedex.lingoskill.ui.LanguageSwitchActivity
import com.ralnedex.lingoskill.ui.adapter.ChooseLanguageAdapter
import com.ralnedex.lingoskill.unity.INTENTS

class LanguageItemClickListener(private val adapter: ChooseLanguageAdapter, private val holder: BaseViewHolder,private val entity: MultiItemEntity)
    : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.selectedItemView?.setBackgroundResource(R.drawable.bg_language_item)
        adapter.selectedItemView = holder.itemView
        holder.itemView.setBackgroundResource(R.drawable.bg_language_item_selected)
        // The entity must be a LanguageItem, because the cast throws otherwise. It is passed under
        // INTENTS.EXTRA_OBJECT.
        adapter.mContext.startActivity(Intent(adapter.mContext, LanguageSwitchActivity::class.java).putExtra(INTENTS.EXTRA_OBJECT, entity as LanguageItem))
    }
}
