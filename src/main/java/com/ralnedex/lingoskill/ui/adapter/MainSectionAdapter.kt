/*
 * Binds one game tile in a section's horizontal list: artwork, title, a donut progress bar, an
 * entered or grey look, a highlight for the last entered game and a click listener. For the verb
 * game, progress arrives through LiveData from an activity-scoped VerbGameViewModel, which a
 * MainSectionListConsumer observes. For other games it is worked out at once from greenDAO counts:
 * finished ids from one database against totals from the other. Entered games are kept per
 * keyLanguage in MMKV as a ";"-terminated list.
 */
package com.ralnedex.lingoskill.ui.adapter

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import app.verb.quiz.GameDbHelper
import app.verb.quiz.LocalDataDatabase
import app.game.ui2.MainSectionClickListener
import app.game.ui2.MainSectionListConsumer
import app.game.levels.VerbGameViewModel
import cn.lingodeer.plus.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralnedex.lingoskill.`object`.GameItem
import com.ralnedex.lingoskill.`object`.GameVocabularyDao
import com.ralnedex.lingoskill.`object`.GameWordStatus
import com.ralnedex.lingoskill.`object`.GameWordStatusDao
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.ralnedex.lingoskill.widget.DonutProgress
import com.tencent.mmkv.MMKV
import org.greenrobot.greendao.query.QueryBuilder

class MainSectionAdapter(
    layoutResId: Int,
    data: List<GameItem>,
    val activity: FragmentActivity,
    val sectionType: Long,
    val containerView: View
) : BaseQuickAdapter<GameItem, BaseViewHolder>(layoutResId, data) {
    /**
     * Fetched on the first verb tile and reused for later binds.
     */
    var gameViewModel: VerbGameViewModel? = null

    override fun convert(holder: BaseViewHolder, item: GameItem) {
        holder.setImageResource(R.id.iv_bg, item.bgRes!!)
        holder.setImageResource(R.id.iv_icon, item.iconGreyRes!!)
        holder.setImageResource(R.id.iv_icon_small, item.smallIconRes!!)
        holder.setText(R.id.tv_title, item.name)
        // Both pressed and unpressed states map to -0x1, opaque white as an ARGB int, so the title
        // doesn't change colour on press.
        val colorList = ColorStateList(arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf(-android.R.attr.state_pressed)), intArrayOf(-0x1, -0x1))
        val title = holder.getView<TextView>(R.id.tv_title)
        title.setTextColor(ContextCompat.getColorStateList(mContext, R.color.section_item_test_color_grey))
        val progressBar = holder.getView<DonutProgress>(R.id.game_pb)
        // Reset on every bind because rows are recycled and only some branches set a value.
        progressBar.progress = 0.0f
        progressBar.setFinishedStrokeColor(item.pbColor)
        if (item.type == GAME.GAME_VERB) {
            if (gameViewModel == null) {
                // Only a null mContext throws; otherwise the ViewModel comes from the activity, so
                // all tiles share one.
                gameViewModel = (if (mContext == null) null else ViewModelProviders.of(activity).get(VerbGameViewModel::class.java))
                        ?: throw Exception("Invalid Activity!")
            }
            val verbGroups = gameViewModel?.loadVerbGroups(mContext)
            verbGroups?.observe(activity, MainSectionListConsumer(this, progressBar, item))
        } else {
            // Finished words of this game in the current language
            val statusQuery: QueryBuilder<GameWordStatus> = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.queryBuilder()
            // Status ids are matched by prefix: language code, game type, then any suffix, e.g.
            // code c and type 3 match every id starting "c-3-".
            statusQuery.where(GameWordStatusDao.Properties.Id.like(PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "-" + item.type + "-%"))
            val finishedCount = statusQuery.count()
            val count: Long
            val type = item.type
            // Totals per game: the three vocabulary games count entries whose category column for
            // that game is above 0, the auxiliary game loads every row and drops levels whose name
            // contains "testout", and an unlisted type falls back to 100.
            count = when (type) {
                GAME.GAME_CHOOSE -> GameDbHelper.getInstance().daoSession.gameVocabularyDao.queryBuilder().where(GameVocabularyDao.Properties.CategoryTwoValue.gt(0)).count()
                GAME.GAME_LISTEN -> GameDbHelper.getInstance().daoSession.gameVocabularyDao.queryBuilder().where(GameVocabularyDao.Properties.CategoryThreeValue.gt(0)).count()
                GAME.GAME_SPELL -> GameDbHelper.getInstance().daoSession.gameVocabularyDao.queryBuilder().where(GameVocabularyDao.Properties.CategoryFourValue.gt(0)).count()
                GAME.GAME_GRAMMAR -> GameDbHelper.getInstance().daoSession.grammarPointDao.queryBuilder().count()
                GAME.GAME_AUXILIARY -> GameDbHelper.getInstance().daoSession.gameAuxiliaryDao.queryBuilder().list().filterNot {
                    it.levelName.contains("testout")
                }.size.toLong()
                GAME.GAME_GENDER -> GameDbHelper.getInstance().daoSession.gameGenderDao.queryBuilder().count()
                GAME.GAME_PHRASE -> GameDbHelper.getInstance().daoSession.gamePhraseDao.queryBuilder().count()
                GAME.GAME_SENTENCE -> GameDbHelper.getInstance().daoSession.gameSentenceDao.queryBuilder().count()
                GAME.GAME_CTONE -> GameDbHelper.getInstance().daoSession.gameCTOneDao.queryBuilder().count()
                GAME.GAME_CTTWO -> GameDbHelper.getInstance().daoSession.gameCTTwoDao.queryBuilder().count()
                GAME.GAME_CTTHREE -> GameDbHelper.getInstance().daoSession.gameCTThreeQuestionDao.queryBuilder().count()
                else -> 100L
            }
            // With nothing finished the bar stays at 0 and the game is not recorded as entered;
            // e.g. 40 finished out of 120 sets max 120 and progress 40.
            if (finishedCount > 0) {
                progressBar.max = count.toInt()
                progressBar.progress = finishedCount.toFloat()
                // When the key is missing, the list defaults to one game followed by ';':
                // GAME_VERB if keyLanguage is 4, 5 or 6 and locateLanguage (default 3) is 3,
                // otherwise GAME_CHOOSE.
                val enterGameArray = MMKV.defaultMMKV().decodeString(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L).toString() + "-enter-game-array", StringBuilder().append(if (arrayOf(4L, 5L, 6L).contains(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) && MMKV.defaultMMKV().decodeLong("locateLanguage", 3) == 3L) GAME.GAME_VERB else GAME.GAME_CHOOSE).append(';').toString())!!
                // Remember that this game has been entered
                if (!enterGameArray.split(";").contains(item.type.toString())) {
                    // Appending the type and ';' keeps the list ";"-terminated, e.g. "a;" plus
                    // type b becomes "a;b;".
                    val newEnterGameArray = StringBuilder(enterGameArray).append(item.type).append(';').toString()
                    MMKV.defaultMMKV().encode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L).toString() + "-enter-game-array", newEnterGameArray)
                }

            }
        }


        val lastEnterGame = MMKV.defaultMMKV().decodeLong(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L).toString() + "-last-enter-game", -1)
        // Read again after the possible write above, so a game recorded in this same bind already
        // shows as entered.
        val enterGameArray = MMKV.defaultMMKV().decodeString(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L).toString() + "-enter-game-array", StringBuilder().append(if (arrayOf(4L, 5L, 6L).contains(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) && MMKV.defaultMMKV().decodeLong("locateLanguage", 3) == 3L) GAME.GAME_VERB else GAME.GAME_CHOOSE).append(';').toString())!!
        // Exact matching of the split parts keeps type 1 from matching an entry 11; the empty part
        // after the final ';' matches no type.
        if (enterGameArray.split(";").contains(item.type.toString())) {
            holder.setImageResource(R.id.iv_icon, item.iconRes!!)
            title.setTextColor(colorList)
        } else {
            holder.setImageResource(R.id.iv_icon, item.iconGreyRes!!)
            title.setTextColor(ContextCompat.getColorStateList(mContext, R.color.section_item_test_color_grey))
        }
        // Only the game whose type equals the stored last-entered value (-1 when unset) gets the
        // selected background; others clear it to 0.
        if (lastEnterGame == item.type.toLong())
            holder.setBackgroundRes(R.id.const_game_section, R.drawable.bg_section_item_selected)
        else
            holder.setBackgroundRes(R.id.const_game_section, 0)

        holder.itemView.setOnClickListener(MainSectionClickListener(this@MainSectionAdapter, item))
    }
}
