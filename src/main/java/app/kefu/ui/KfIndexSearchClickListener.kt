/*
 * Opens the help-center detail screen for an item clicked in the search results, passing its id
 * and its title as extras.
 */
package app.kefu.ui

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.kf5.sdk.helpcenter.entity.HelpCenterItem
import com.kf5.sdk.helpcenter.ui.HelpCenterTypeDetailsActivity
import com.ralnedex.lingoskill.kefu.adpter.KfIndexSearchAdapter

class KfIndexSearchClickListener constructor(private val adapter: KfIndexSearchAdapter, private val item: HelpCenterItem, holder: BaseViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        val mIntent = Intent(v.context, HelpCenterTypeDetailsActivity::class.java)
        mIntent.putExtra("id", item.id)
        // Only the text before the first "###" is sent; split always returns at least one part, so
        // a title lacking "###" is passed unchanged.
        mIntent.putExtra("title", item.title.split("###")[0])
        v.context.startActivity(mIntent)
    }
}
