/*
 * Tracks daily missions and long-term achievement medals, and draws both in a full-screen popup.
 * Missions live in MMKV under a per-language key as "day:game-target-real-flag;" repeated three
 * times, followed by two box-opened flags. initMission writes that string, progressMission
 * advances it, and MissionHelper reads and rewrites it while drawing. Medals come from a learning
 * history string kept by earnDaily, parseDaily and toDailyStr, plus per-game star counters, and
 * earned medal tokens are stored as a ";"-joined "achievement" string. setDailyAchievementView is
 * the entry point: it refreshes stale missions, runs the badge checks and wires both tabs, and
 * destroy() disposes the timers.
 */
package com.ralnedex.lingoskill.unity

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.Daily
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import androidx.navigation.Navigation

/**
 * Its counters persist between calls, so a medal crossing is detected relative to the previous
 * check made by the same instance. The earnMedal flags carry a crossing from checkAchievement to
 * setAchievement.
 */
class MissionHelper {
    /**
     * Collects every Rx subscription started here, including the nested animation timers, so
     * destroy() can cancel them together.
     */
    val disposable = AndroidDisposable()

    /**
     * These four flags are set by checkAchievement when a threshold is crossed and reset to false
     * by setAchievement when it plays the reveal, so each crossing animates once.
     */
    private var earnMedalLogin: Boolean = false
    private var earnMedalLearnTime: Boolean = false
    private var earnMedalWordStar: Boolean = false
    private var earnMedalGrammarStar: Boolean = false

    /**
     * Last values seen by checkAchievement. They detect a threshold crossing on the next check and
     * are the progress bar values while the medal is not yet stored. The streak starts at 1
     * because getContinueDay never returns less than 1; the others start at 0, so a first check on
     * a user already past a threshold counts as a fresh crossing.
     */
    var contiueLoginTimes = 1
    var learnSeconds = 0L
    var wordStarCounts = 0
    var grammarStarCounts = 0

    /**
     * Recomputes the four medals off the main thread. A token already in the stored string is
     * copied forward without recomputing its metric. Otherwise the current metric is read and
     * compared with the value from the previous check, and the token is added only when the old
     * value was below the threshold and the new one is at or above it. A new token shows both red
     * dots and sets the matching earnMedal flag.
     */
    private fun checkAchievement(pointAchievementMissionNew: View, ivIconPoint: ImageView) {
        // fromCallable defers the work until subscribe(), and subscribeOn(io) runs the MMKV reads
        // and history parsing on the io scheduler.
        Completable.fromCallable {
            val acheivementStr = MMKV.defaultMMKV().decodeString("achievement", "")
            val builder = StringBuilder()
            // Example: stored "continue_login_30;word_star_100;" keeps both tokens and skips their
            // metrics, so contiueLoginTimes and wordStarCounts stay unchanged.
            if (acheivementStr != null && acheivementStr.contains("continue_login_30")) {
                builder.append("continue_login_30").append(";")
            } else {
                val loginCountNow = getContinueDay()
                // Example: previous 29 and now 30 is a crossing; previous 30 and now 31 is not, so
                // the dot appears only for the check that first sees the threshold passed.
                if (contiueLoginTimes < 30
                    && loginCountNow >= 30) {
                    builder.append("continue_login_30").append(";")
                    pointAchievementMissionNew.visibility = View.VISIBLE
                    ivIconPoint.visibility = View.VISIBLE
                    earnMedalLogin = true
                }
                // Updated whether or not the medal was earned, so the next check compares against
                // this value.
                contiueLoginTimes = loginCountNow
            }

            if (acheivementStr != null && acheivementStr.contains("learn_time_50")) {
                builder.append("learn_time_50").append(";")
            } else {
                val learnTimeNow = getLearnSeconds()
                // Passes while the previous value is at most 179999. Example: previous 179999 and
                // now 180000 is a crossing; previous 180000 is not.
                if ((learnSeconds + 1) <= 180000L && learnTimeNow >= 180000L) {
                    builder.append("learn_time_50").append(";")
                    pointAchievementMissionNew.visibility = View.VISIBLE
                    ivIconPoint.visibility = View.VISIBLE
                    earnMedalLearnTime = true
                }
                learnSeconds = learnTimeNow
            }

            if (acheivementStr != null && acheivementStr.contains("word_star_100")) {
                builder.append("word_star_100").append(";")
            } else {
                val wordStarNow = getWordStar()
                if (wordStarCounts < 100
                    && wordStarNow >= 100) {
                    builder.append("word_star_100").append(";")
                    pointAchievementMissionNew.visibility = View.VISIBLE
                    ivIconPoint.visibility = View.VISIBLE
                    earnMedalWordStar = true
                }
                wordStarCounts = wordStarNow
            }

            if (acheivementStr != null && acheivementStr.contains("grammar_star_100")) {
                builder.append("grammar_star_100").append(";")
            } else {
                val grammarStarNow = getGrammarStar()
                if (grammarStarCounts < 100
                    && grammarStarNow >= 100) {
                    builder.append("grammar_star_100").append(";")
                    pointAchievementMissionNew.visibility = View.VISIBLE
                    ivIconPoint.visibility = View.VISIBLE
                    earnMedalGrammarStar = true
                }
                grammarStarCounts = grammarStarNow
            }

            // The whole string is replaced on each run, so earned tokens survive only because the
            // branches above re-append them.
            MMKV.defaultMMKV().encode("achievement", builder.toString())

        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
            .addTo(disposable)
    }

    /**
     * Updates the entry icon and red dots from the stored mission string without changing it. A
     * missing or empty string shows the plain icon. Otherwise the first three entries are parsed,
     * a true flag on any of them shows both dots, and the finished icon appears only when all
     * three have real >= target.
     */
    private fun checkTodayMission(pointTodayMissionNew: View, ivMissionPoint: ImageView, ivDailyMission: ImageView) {
        val todayMission = MMKV.defaultMMKV().decodeString(
            PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "_today_mission")
        if (todayMission.isNullOrEmpty()) {
            ivDailyMission.setImageResource(R.drawable.ic_daily_mission_icon_ls)
            return
        }
        // Drops the date before ":" and the empty piece left by the trailing ";". For
        // "D:a-2-0-false;b-3-3-true;c-2-1-false;false;false;" this yields five items, the last two
        // being box flags.
        val todayMissionArray = todayMission.split(":")[1].split(";").filter { itt ->
            itt.isNotEmpty()
        }
        var finishedCount = 0
        // Each mission entry has the form gameId-target-real-showAnimation
        todayMissionArray.subList(0, 3).indices.forEach { index ->
            val missionArray = todayMissionArray[index].split("-")
            missionArray[0].toLong()
            val target = missionArray[1].toLong()
            val real = missionArray[2].toLong()
            // progressMission sets this flag when a mission reaches its target, and
            // setTodayMission clears it once its bar animation is queued, so the dot marks a
            // completion not yet viewed.
            if (missionArray[3].toBoolean()) {
                pointTodayMissionNew.visibility = View.VISIBLE
                ivMissionPoint.visibility = View.VISIBLE
            }
            if (real >= target) {
                finishedCount++
            }
        }
        // Example: real/target of 2/2, 3/3 and 1/2 gives finishedCount 2, so the plain icon stays.
        if (finishedCount >= 3) {
            ivDailyMission.setImageResource(R.drawable.ic_daily_mission_finished_icon)
        } else {
            ivDailyMission.setImageResource(R.drawable.ic_daily_mission_icon_ls)
        }
    }

    /**
     * Draws the four medal rows from the stored "achievement" string and the counters left by
     * checkAchievement. An earned medal gets a full bar. If its earnMedal flag is still set, the
     * flag is cleared and a one-time reveal runs; otherwise the active icon is set directly. An
     * unearned medal shows its counter as progress against the same threshold checkAchievement
     * uses, with the inactive icon.
     */
    private fun setAchievement(view: View, mContext: Context, mRootView: ViewGroup) {
        val achievementStr = MMKV.defaultMMKV().decodeString("achievement", "")

        val pbContinueLogin: ProgressBar = view.findViewById(R.id.pb_login_continue)
        val ivContinueLogin: ImageView = view.findViewById(R.id.iv_icon_login_continue)
        val tvContinueLogin: TextView = view.findViewById(R.id.tv_login_continue_title)
        // The numbers formatted into the four titles (30, 50, 100, 100) match the suffixes of the
        // tokens checked below.
        tvContinueLogin.text = String.format(mContext.getString(R.string.continue_login_s), 30)

        val pbLearnTime: ProgressBar = view.findViewById(R.id.pb_learn_time)
        val ivLearnTime: ImageView = view.findViewById(R.id.iv_icon_learn_time)
        val tvLearnTime: TextView = view.findViewById(R.id.tv_learn_time_title)
        tvLearnTime.text = String.format(mContext.getString(R.string.continue_learn_s), 50)

        val pbWordStarGained: ProgressBar = view.findViewById(R.id.pb_word_star)
        val ivWordStarGained: ImageView = view.findViewById(R.id.iv_icon_word_star)
        val tvWordStarGained: TextView = view.findViewById(R.id.tv_word_star_title)
        tvWordStarGained.text = String.format(mContext.getString(R.string.word_game_earn_s), 100)

        val pbGrammarStarGained: ProgressBar = view.findViewById(R.id.pb_grammar_star)
        val ivGrammarStarGained: ImageView = view.findViewById(R.id.iv_icon_grammar_star)
        val tvGrammarStarGained: TextView = view.findViewById(R.id.tv_grammar_star_title)
        tvGrammarStarGained.text = String.format(mContext.getString(R.string.grammar_game_earn_s), 100)

        //登录XX天的进度
        pbContinueLogin.max = 30
        if (achievementStr != null && achievementStr.contains("continue_login_30")) {
            pbContinueLogin.progress = 30
            // Clearing the flag before animating means reopening the tab shows the active icon
            // without replaying the reveal.
            if (earnMedalLogin) {
                earnMedalLogin = false
                // post queues the reveal as a later UI-thread task rather than running it inside
                // the tab click.
                ivContinueLogin.post {
                    // Timeline: the icon swaps to active at 300 ms and the 1.3x pop runs from 500
                    // to 800 ms. The light image then spins five times at 1000 ms each (the first
                    // run plus repeatCount 4) and is hidden 4000 ms after it appears.
                    val animator = ObjectAnimator.ofPropertyValuesHolder(ivContinueLogin,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.3f, 1f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.3f, 1f))
                    animator.startDelay = 500
                    animator.duration = 300
                    animator.start()

                    // The timer fires on io, and observeOn moves the icon swap back to the main
                    // thread. Its subscription is kept in the helper's disposable, so destroy()
                    // cancels a pending swap.
                    val disposable = Observable.timer(300, TimeUnit.MILLISECONDS, Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            ivContinueLogin.setImageResource(R.drawable.ic_achievement_login_continue_30_active)
                            val ivContinueLoginLight: ImageView = view.findViewById(R.id.iv_icon_login_continue_light)
                            ivContinueLoginLight.visibility = View.VISIBLE
                            val aniRotate = ObjectAnimator.ofFloat(ivContinueLoginLight,
                                View.ROTATION, 0f, 360f)
                            aniRotate.repeatCount = 4
                            aniRotate.repeatMode = ValueAnimator.RESTART
                            aniRotate.duration = 1000
                            aniRotate.interpolator = LinearInterpolator()
                            aniRotate.start()

                            val disposable = Observable.timer(4000, TimeUnit.MILLISECONDS, Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe{
                                    ivContinueLoginLight.visibility = View.GONE
                                }

                            // this@MissionHelper is needed because the local val named disposable
                            // shadows the field inside this lambda; the same reason applies to
                            // this.disposable below.
                            disposable.addTo(this@MissionHelper.disposable)
                        }
                    disposable.addTo(this.disposable)
                }
            } else {
                ivContinueLogin.setImageResource(R.drawable.ic_achievement_login_continue_30_active)
            }
        } else {
            // Uses the counter from the latest completed checkAchievement run; ProgressBar clamps
            // it to the max set above.
            pbContinueLogin.progress = contiueLoginTimes
            ivContinueLogin.setImageResource(R.drawable.ic_achievement_login_continue_30)
        }

        //学习XX小时的进度
        pbLearnTime.max = 180000
        if (achievementStr != null && achievementStr.contains("learn_time_50")) {
            pbLearnTime.progress = 180000
            if (earnMedalLearnTime) {
                earnMedalLearnTime = false
                ivLearnTime.post {
                    val animator = ObjectAnimator.ofPropertyValuesHolder(ivLearnTime,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.3f, 1f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.3f, 1f))
                    animator.startDelay = 500
                    animator.duration = 300
                    animator.start()

                    val disposable = Observable.timer(300, TimeUnit.MILLISECONDS, Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            ivLearnTime.setImageResource(R.drawable.ic_achievement_learn_time_50_active)
                            val ivLearnTimeLight: ImageView = view.findViewById(R.id.iv_icon_learn_time_light)
                            ivLearnTimeLight.visibility = View.VISIBLE
                            val aniRotate = ObjectAnimator.ofFloat(ivLearnTimeLight,
                                View.ROTATION, 0f, 360f)
                            aniRotate.repeatCount = 4
                            aniRotate.repeatMode = ValueAnimator.RESTART
                            aniRotate.duration = 1000
                            aniRotate.interpolator = LinearInterpolator()
                            aniRotate.start()

                            val disposable = Observable.timer(4000, TimeUnit.MILLISECONDS, Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe{
                                    ivLearnTimeLight.visibility = View.GONE
                                }

                            disposable.addTo(this@MissionHelper.disposable)
                        }
                    disposable.addTo(this.disposable)
                }
            } else {
                ivLearnTime.setImageResource(R.drawable.ic_achievement_learn_time_50_active)
            }
        } else {
            // learnSeconds is a Long while ProgressBar takes an Int, hence toInt().
            pbLearnTime.progress = learnSeconds.toInt()
            ivLearnTime.setImageResource(R.drawable.ic_achievement_learn_time_50)
        }

        // The word and grammar medals follow the same pattern with a threshold of 100, fed by the
        // getWordStar and getGrammarStar sums.
        pbWordStarGained.max = 100
        if (achievementStr != null && achievementStr.contains("word_star_100")) {
            pbWordStarGained.progress = 100
            if (earnMedalWordStar) {
                earnMedalWordStar = false
                ivWordStarGained.post {
                    val animator = ObjectAnimator.ofPropertyValuesHolder(ivWordStarGained,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.3f, 1f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.3f, 1f))
                    animator.startDelay = 500
                    animator.duration = 300
                    animator.start()

                    val disposable = Observable.timer(300, TimeUnit.MILLISECONDS, Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            ivWordStarGained.setImageResource(R.drawable.ic_achievement_star_total_100_word_active)
                            val ivWordStarGainedLight: ImageView = view.findViewById(R.id.iv_icon_word_star_light)
                            ivWordStarGainedLight.visibility = View.VISIBLE
                            val aniRotate = ObjectAnimator.ofFloat(ivWordStarGainedLight,
                                View.ROTATION, 0f, 360f)
                            aniRotate.repeatCount = 4
                            aniRotate.repeatMode = ValueAnimator.RESTART
                            aniRotate.duration = 1000
                            aniRotate.interpolator = LinearInterpolator()
                            aniRotate.start()

                            val disposable = Observable.timer(4000, TimeUnit.MILLISECONDS, Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe{
                                    ivWordStarGainedLight.visibility = View.GONE
                                }

                            disposable.addTo(this@MissionHelper.disposable)
                        }
                    disposable.addTo(this.disposable)
                }
            } else {
                ivWordStarGained.setImageResource(R.drawable.ic_achievement_star_total_100_word_active)
            }
        } else {
            pbWordStarGained.progress = wordStarCounts
            ivWordStarGained.setImageResource(R.drawable.ic_achievement_star_total_100)
        }

        pbGrammarStarGained.max = 100
        if (achievementStr != null && achievementStr.contains("grammar_star_100")) {
            pbGrammarStarGained.progress = 100
            if (earnMedalGrammarStar) {
                earnMedalGrammarStar = false
                ivGrammarStarGained.post {
                    val animator = ObjectAnimator.ofPropertyValuesHolder(ivGrammarStarGained,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.3f, 1f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.3f, 1f))
                    animator.startDelay = 500
                    animator.duration = 300
                    animator.start()

                    val disposable = Observable.timer(300, TimeUnit.MILLISECONDS, Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            ivGrammarStarGained.setImageResource(R.drawable.ic_achievement_star_total_100_grammar_active)
                            val ivGrammarStarGainedLight: ImageView = view.findViewById(R.id.iv_icon_grammar_star_light)
                            ivGrammarStarGainedLight.visibility = View.VISIBLE
                            val aniRotate = ObjectAnimator.ofFloat(ivGrammarStarGainedLight,
                                View.ROTATION, 0f, 360f)
                            aniRotate.repeatCount = 4
                            aniRotate.repeatMode = ValueAnimator.RESTART
                            aniRotate.duration = 1000
                            aniRotate.interpolator = LinearInterpolator()
                            aniRotate.start()

                            val disposable = Observable.timer(4000, TimeUnit.MILLISECONDS, Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe{
                                    ivGrammarStarGainedLight.visibility = View.GONE
                                }

                            disposable.addTo(this@MissionHelper.disposable)
                        }
                    disposable.addTo(this.disposable)
                }
            } else {
                ivGrammarStarGained.setImageResource(R.drawable.ic_achievement_star_total_100_grammar_active)
            }
        } else {
            pbGrammarStarGained.progress = grammarStarCounts
            ivGrammarStarGained.setImageResource(R.drawable.ic_achievement_star_total_100)
        }
    }

    /**
     * Renders the three missions and two reward boxes from the stored string, then writes the
     * string back with animation flags cleared. Each row shows the game title, real/target, and a
     * button that either opens the game's index screen or shows finished. The bar gets 100 per
     * finished mission out of 300. Box 1 becomes openable at two finished missions and box 2 at
     * three; opening one credits coins, and tapping the popup away marks that box's flag true in
     * storage.
     */
    private fun setTodayMission(
        view: View, mContext: Context, mRootView: ViewGroup, audioHelper: AudioPlayback,
        popupAchievementView: PopupWindow
    ) {
        val todayMissionStr = MMKV.defaultMMKV().decodeString(
            PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "_today_mission")
        val constMission = view.findViewById<ConstraintLayout>(R.id.const_daily_achievement)
        val pbMission: ProgressBar = view.findViewById(R.id.progress_bar)
        val ivMissionClear: ImageView = view.findViewById(R.id.iv_clear)

        val tvMissionTitle = listOf<TextView>(
            view.findViewById(R.id.tv_mission_1_title),
            view.findViewById(R.id.tv_mission_2_title),
            view.findViewById(R.id.tv_mission_3_title)
        )
        val tvMissionSubtitle = listOf<TextView>(
            view.findViewById(R.id.tv_mission_1_subtitle),
            view.findViewById(R.id.tv_mission_2_subtitle),
            view.findViewById(R.id.tv_mission_3_subtitle)
        )
        val btnMissionState = listOf<Button>(
            view.findViewById(R.id.btn_mission_1_state),
            view.findViewById(R.id.btn_mission_2_state),
            view.findViewById(R.id.btn_mission_3_state)
        )

        // Expects the five-item layout that setDailyAchievementView guarantees by creating today's
        // missions first.
        val todayMissionArray = todayMissionStr.split(":")[1].split(";").filter { itt ->
            itt.isNotEmpty()
        }
        var count = 0
        var needAnimator = false
        val missionRecordSb = StringBuilder()
        // The rebuilt record always carries today's fire time as its date prefix.
        missionRecordSb.append("${TimeUtil.getTodayFireTime()}").append(":")
        pbMission.max = 300
        // Rows are filled by position, so the order in storage decides which title, subtitle and
        // button each mission uses.
        todayMissionArray.subList(0, 3).forEachIndexed { index, it ->
            val missionArray = it.split("-")

            val gameId = missionArray[0].toLong()
            val target = missionArray[1].toLong()
            var real = missionArray[2].toLong()
            var showAni = missionArray[3].toBoolean()

            tvMissionTitle[index].text = String.format(
                mContext.getString(R.string.today_play_s_count_s),
                getGameTitle(mContext, gameId), target
            )
            tvMissionSubtitle[index].text = "$real/$target"
            btnMissionState[index].apply {
                // For an unfinished mission, tapping Start closes the popup and then navigates
                // from the main fragment to the index screen for this game id. Ids outside the
                // listed cases do nothing.
                if (real < target) {
                    setBackgroundResource(R.drawable.btn_daily_mission_unfinished)
                    text = mContext.getString(R.string.start)
                    setOnClickListener {
                        if (constMission != null) {
                            popupAchievementView.dismiss()
                            when (gameId) {
                                GAME.GAME_CHOOSE -> {
                                    Navigation.findNavController(mRootView)
                                        .navigate(R.id.action_mainFragment_to_wordChooseGameIndexFragment, null)
                                }
                                GAME.GAME_LISTEN -> {
                                    Navigation.findNavController(mRootView)
                                        .navigate(R.id.action_mainFragment_to_wordListenGameIndexFragment, null)
                                }
                                GAME.GAME_SPELL -> {
                                    Navigation.findNavController(mRootView)
                                        .navigate(R.id.action_mainFragment_to_wordSpellGameIndexFragment, null)
                                }
                                GAME.GAME_GRAMMAR -> {
                                    Navigation.findNavController(mRootView)
                                        .navigate(R.id.action_mainFragment_to_grammarGameIndexFragment, null)
                                }
                                GAME.GAME_VERB -> {
                                    Navigation.findNavController(mRootView)
                                        .navigate(R.id.action_mainFragment_to_verbGameIndexFragment, null)
                                }
                                GAME.GAME_AUXILIARY -> {
                                    Navigation.findNavController(mRootView)
                                        .navigate(R.id.action_mainFragment_to_auxiliaryGameIndexFragment, null)
                                }
                                GAME.GAME_PHRASE -> {
                                    Navigation.findNavController(mRootView)
                                        .navigate(R.id.action_mainFragment_to_brickGameIndexFragment, null)
                                }
                                GAME.GAME_SENTENCE -> {
                                    Navigation.findNavController(mRootView)
                                        .navigate(R.id.action_mainFragment_to_sentenceGameIndexFragment, null)
                                }
                                GAME.GAME_GENDER -> {
                                    Navigation.findNavController(mRootView)
                                        .navigate(R.id.action_mainFragment_to_genderGameIndexFragment, null)
                                }
                            }
                        }
                    }
                } else {
                    setBackgroundResource(R.drawable.btn_daily_mission_finished)
                    // count includes only missions with real >= target. It drives the bar, the
                    // change-group link and the box unlocks below.
                    count++
                    text = mContext.getString(R.string.finished_mission)
                    // A pending completion flag requests the bar animation once and is written
                    // back as false, so later openings draw the bar without it.
                    if (showAni) {
                        needAnimator = true
                        showAni = false
                    }
                }
            }

            // Each mission is re-emitted in the same game-target-real-flag form, with real
            // unchanged and the flag possibly cleared.
            missionRecordSb.append("$gameId-$target-$real-$showAni").append(";")
        }

        // The two box flags are copied through exactly as they were read.
        missionRecordSb.append(todayMissionArray[3] + ";").append(todayMissionArray[4] + ";")
        MMKV.defaultMMKV().encode(
            PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "_today_mission",
            missionRecordSb.toString())

        // When a completion has just been seen, the bar is animated over 500 ms; otherwise it
        // jumps straight to count * 100. Example: 2 finished gives 200 of 300.
        if (needAnimator) {
            pbMission.post {
                ObjectAnimator.ofInt(pbMission, "progress", pbMission.progress,
                    count * 100 - pbMission.progress).apply {
                    duration = 500
                    interpolator = LinearInterpolator()
                    start()
                }
            }
        } else {
            pbMission.progress = count * 100
        }

        // Regrouping is offered only while no mission is finished. It regenerates missions through
        // initMission and redraws this tab, replacing every click listener set here.
        if (count > 0) {
            view.findViewById<TextView>(R.id.tv_change_group).visibility = View.GONE

        } else {
            view.findViewById<TextView>(R.id.tv_change_group).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_change_group).setOnClickListener {
                initMission()
                setTodayMission(view, mContext, mRootView, audioHelper, popupAchievementView)
            }
        }


        // The coin popup and its large coin row are shared by both boxes.
        val constPopup: ConstraintLayout = view.findViewById(R.id.const_popup)
        val llCoinBig: LinearLayout = constPopup.findViewById(R.id.ll_coin_big)

        // Index 3 is box 1's opened flag; false shows the closed box and hides the coin marker.
        if (!todayMissionArray[3].toBoolean()) {
            view.findViewById<FrameLayout>(R.id.fl_box_1).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.ll_add_coin_1).visibility = View.GONE
            view.findViewById<ImageView>(R.id.iv_add_coin_btm_1).visibility = View.GONE
            view.findViewById<ImageView>(R.id.iv_bg_box_1).visibility = View.INVISIBLE

            // Box 1 unlocks at two finished missions. The box and its glow pulse between full and
            // 0.7 scale without end, reversing every 600 ms, and only then is a tap handler
            // attached.
            if (count >= 2) {
                ObjectAnimator.ofPropertyValuesHolder(view.findViewById<ImageView>(R.id.iv_box_1),
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.7f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.7f)).apply {
                    repeatMode = ValueAnimator.REVERSE
                    repeatCount = ValueAnimator.INFINITE
                    duration = 600
                    start()
                }
                view.findViewById<ImageView>(R.id.iv_bg_box_1).visibility = View.VISIBLE
                ObjectAnimator.ofPropertyValuesHolder(view.findViewById<ImageView>(R.id.iv_bg_box_1),
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.7f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.7f)).apply {
                    repeatMode = ValueAnimator.REVERSE
                    repeatCount = ValueAnimator.INFINITE
                    duration = 600
                    start()
                }

                // Opening box 1 plays the unbox sound, calls ArgHelper.addCoins with 10 and shows
                // " + 10". It then slides the coin row up from an offset of 130 before starting a
                // repeating 1.05x pulse.
                view.findViewById<FrameLayout>(R.id.fl_box_1).setOnClickListener {
                    audioHelper.play(R.raw.sound_unbox)
                    ArgHelper.addCoins(GAME.GAME_CHOOSE, "GAME.GAME_CHOOSE", GameUtil, 10L)
                    constPopup.visibility = View.VISIBLE
                    constPopup.findViewById<TextView>(R.id.tv_coin_big).text = " + 10"

                    val ivBgAnim = constPopup.findViewById<ImageView>(R.id.bg_popup).background
                    AnimationUtil.startAnim(ivBgAnim)

                    llCoinBig.post {
                        if (llCoinBig != null) {
                            llCoinBig.visibility = View.INVISIBLE
                            llCoinBig.translationY = DimenUtil.getMainFragmentContentOffset(130, mContext)
                            llCoinBig.visibility = View.VISIBLE
                            llCoinBig.animate().translationY(0f)
                                .setDuration(300)
                                .start()
                            ObjectAnimator.ofPropertyValuesHolder(llCoinBig,
                                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.05f, 1f),
                                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.05f, 1f)).apply {
                                startDelay = 300
                                duration = 1000
                                repeatCount = ValueAnimator.INFINITE
                                repeatMode = ValueAnimator.RESTART
                                start()
                            }
                        }
                    }

                    // The opened state is saved only when the popup is tapped closed: the box is
                    // hidden, the coin marker shown, and index 3 set to true.
                    constPopup.setOnClickListener {
                        constPopup.visibility = View.GONE
                        view.findViewById<FrameLayout>(R.id.fl_box_1).visibility = View.GONE
                        view.findViewById<LinearLayout>(R.id.ll_add_coin_1).visibility = View.VISIBLE
                        view.findViewById<ImageView>(R.id.iv_add_coin_btm_1).visibility = View.VISIBLE

                        val sb = StringBuilder()
                        sb.append("${TimeUtil.getTodayFireTime()}").append(":")
                        // Reads storage again instead of using todayMissionArray, so any progress
                        // written since this tab was drawn is kept.
                        val read = MMKV.defaultMMKV().decodeString(
                            PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "_today_mission")
                        val todayArray = read.split(":")[1].split(";").filter{
                            it.isNotEmpty()
                        }
                        // Example: "D:a-2-2-false;b-3-3-false;c-2-2-false;false;false;" becomes
                        // the same text with today's date and "true;false;" at the end.
                        todayArray.forEachIndexed { index, s -> if (index == 3) sb.append("true;") else sb.append(s + ";") }
                        MMKV.defaultMMKV().encode(
                            PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "_today_mission",
                            sb.toString())

                    }
                }
            }
        } else {
            // Box 1 already opened: it stays hidden and its coin marker is shown.
            view.findViewById<FrameLayout>(R.id.fl_box_1).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.ll_add_coin_1).visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.iv_add_coin_btm_1).visibility = View.VISIBLE
        }

        // Index 4 is box 2's flag. It follows box 1's pattern but unlocks only when all three
        // missions are finished.
        if (!todayMissionArray[4].toBoolean()) {
            view.findViewById<FrameLayout>(R.id.fl_box_2).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.ll_add_coin_2).visibility = View.GONE
            view.findViewById<ImageView>(R.id.iv_add_coin_btm_2).visibility = View.GONE
            view.findViewById<ImageView>(R.id.iv_bg_box_2).visibility = View.INVISIBLE

            if (count >= 3) {
                ObjectAnimator.ofPropertyValuesHolder(view.findViewById<ImageView>(R.id.iv_box_2),
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.7f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.7f)).apply {
                    repeatMode = ValueAnimator.REVERSE
                    repeatCount = ValueAnimator.INFINITE
                    duration = 600
                    start()
                }
                view.findViewById<ImageView>(R.id.iv_bg_box_2).visibility = View.VISIBLE
                ObjectAnimator.ofPropertyValuesHolder(view.findViewById<ImageView>(R.id.iv_bg_box_2),
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.7f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.7f)).apply {
                    repeatMode = ValueAnimator.REVERSE
                    repeatCount = ValueAnimator.INFINITE
                    duration = 600
                    start()
                }

                // Same unbox flow as box 1, crediting 20 and showing " + 20".
                view.findViewById<FrameLayout>(R.id.fl_box_2).setOnClickListener {
                    audioHelper.play(R.raw.sound_unbox)
                    ArgHelper.addCoins(GAME.GAME_CHOOSE, "GAME.GAME_CHOOSE", GameUtil, 20L)
                    constPopup.visibility = View.VISIBLE
                    constPopup.findViewById<TextView>(R.id.tv_coin_big).text = " + 20"

                    val ivBgAnim = constPopup.findViewById<ImageView>(R.id.bg_popup).background
                    AnimationUtil.startAnim(ivBgAnim)

                    llCoinBig.post {
                        if (llCoinBig != null) {
                            llCoinBig.visibility = View.INVISIBLE
                            // The coin row starts from a smaller offset of 80 here than for box 1.
                            llCoinBig.translationY = DimenUtil.getMainFragmentContentOffset(80, mContext)
                            llCoinBig.visibility = View.VISIBLE
                            llCoinBig.animate().translationY(0f)
                                .setDuration(300)
                                .start()
                            val animScale = ObjectAnimator.ofPropertyValuesHolder(llCoinBig,
                                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.05f, 1f),
                                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.05f, 1f))
                            animScale.startDelay = 300
                            animScale.duration = 1000
                            animScale.repeatCount = ValueAnimator.INFINITE
                            animScale.repeatMode = ValueAnimator.RESTART
                            animScale.start()
                        }
                    }


                    constPopup.setOnClickListener {
                        constPopup.visibility = View.GONE
                        view.findViewById<FrameLayout>(R.id.fl_box_2).visibility = View.GONE
                        view.findViewById<LinearLayout>(R.id.ll_add_coin_2).visibility = View.VISIBLE
                        view.findViewById<ImageView>(R.id.iv_add_coin_btm_2).visibility = View.VISIBLE


                        val sb = StringBuilder()
                        sb.append("${TimeUtil.getTodayFireTime()}").append(":")
                        val read = MMKV.defaultMMKV().decodeString(
                            PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "_today_mission")
                        val todayArray = read.split(":")[1].split(";").filter{
                            it.isNotEmpty()
                        }
                        // Only index 4 is replaced, so box 1's flag and the missions are copied
                        // through unchanged.
                        todayArray.forEachIndexed { index, s -> if (index == 4) sb.append("true;") else sb.append(s + ";") }
                        MMKV.defaultMMKV().encode(
                            PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "_today_mission",
                            sb.toString())

                    }
                }
            }
        } else {
            view.findViewById<FrameLayout>(R.id.fl_box_2).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.ll_add_coin_2).visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.iv_add_coin_btm_2).visibility = View.VISIBLE
        }
    }

    /**
     * Maps a game id to its display title. The verb, auxiliary and gender games pick a variant
     * from keyLanguage and locateLanguage. Any other id throws IllegalArgumentException, so every
     * id written by initMission needs a case here.
     */
    private fun getGameTitle(context: Context, gameId: Long): String {
        return when (gameId) {
            GAME.GAME_CHOOSE -> context.getString(R.string.acquisition)
            GAME.GAME_LISTEN -> context.getString(R.string.retention)
            GAME.GAME_SPELL -> context.getString(R.string.spelling)
            GAME.GAME_GRAMMAR -> context.getString(R.string.correction)
            GAME.GAME_VERB -> if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 2L) {
                context.getString(R.string.sea_of_predicates)
            } else {
                context.getString(R.string.conjugations)
            }
            // locateLanguage defaults to 3, and the language-specific auxiliary titles are used
            // only when it differs from 3.
            GAME.GAME_AUXILIARY -> if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 1L && MMKV.defaultMMKV().decodeLong(
                    "locateLanguage", 3L) != 3L) {
                context.getString(R.string.auxiliary_game_title_jp)
            } else if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 2L && MMKV.defaultMMKV().decodeLong(
                    "locateLanguage", 3L) != 3L) {
                context.getString(R.string.auxiliary_game_title_kr)
            } else {
                context.getString(R.string.auxiliary_game_title)
            }
            GAME.GAME_PHRASE -> context.getString(R.string.brick_game_title)
            GAME.GAME_SENTENCE -> context.getString(R.string.sentence_game_title)
            GAME.GAME_GENDER -> if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 0L) {
                context.getString(R.string.gender_game_title_cn)
            } else {
                context.getString(R.string.gender_game_title)
            }
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Disposes the container that every subscription in this helper was added to, cancelling
     * pending medal timers and the async achievement check.
     */
    fun destroy() {
        disposable.dispose()
    }

    /**
     * Prepares the popup and binds it to the iv_daily_mission icon in view. It first regenerates
     * missions when none are stored or their date is not today. It then inflates the popup, runs
     * checkTodayMission and checkAchievement for the dots, wires the two tab headers and selects
     * the mission tab. The popup opens only when the icon is tapped, dimming the activity window
     * to 0.7 alpha until dismissal restores 1.
     */
    fun setDailyAchievementView(
        context: Context, view: View, mRootView: ViewGroup, audioHelper: AudioPlayback, activity: Activity
    ) {
        val todayMission = MMKV.defaultMMKV().decodeString(
            PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "_today_mission")
        if (todayMission.isNullOrEmpty()) {
            initMission()
        } else {
            // The date prefix before ":" is compared as text with today's fire time, and any
            // difference triggers a fresh set.
            if (todayMission.split(":")[0] != "${TimeUtil.getTodayFireTime()}") {
                initMission()
            }
        }


        val ivDailyMission: ImageView = view.findViewById(R.id.iv_daily_mission)
        val viewDailyAchievement = LayoutInflater.from(context)
            .inflate(R.layout.include_daily_achievement, mRootView, false)
        val popView = PopupWindow(
            viewDailyAchievement,
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // isFocusable makes the popup take focus while shown; the dismiss listener undoes the
        // window dimming applied when it opens.
        popView.run {
            isFocusable = true
            setOnDismissListener {
                val lp = activity.window.attributes
                lp.alpha = 1f
                activity.window.attributes = lp
            }
        }


        val constMission = viewDailyAchievement.findViewById<ConstraintLayout>(R.id.const_daily_achievement)
        val ivMissionClear: ImageView = viewDailyAchievement.findViewById(R.id.iv_clear)


        // 日常成就
        val flTodayMission: ConstraintLayout = viewDailyAchievement.findViewById(R.id.fl_today_mission)
        val flAchievementMission: ConstraintLayout = viewDailyAchievement.findViewById(R.id.fl_achievement_mission)

        val tvTodayMission: TextView = viewDailyAchievement.findViewById(R.id.tv_today_mission)
        val tvAchievementMission: TextView = viewDailyAchievement.findViewById(R.id.tv_achievement_mission)

        // Both dots start hidden and only the checks show them; each check gets the dot inside the
        // popup plus the shared iv_mission_point on the host view.
        val pointTodayMissionNew = viewDailyAchievement.findViewById<View>(R.id.point_today_mission_new)
        pointTodayMissionNew.visibility = View.GONE
        checkTodayMission(pointTodayMissionNew,
            view.findViewById(R.id.iv_mission_point), view.findViewById(R.id.iv_daily_mission))

        val pointAchievementMissionNew = viewDailyAchievement.findViewById<View>(R.id.point_achievement_mission_new)
        pointAchievementMissionNew.visibility = View.GONE
        // checkAchievement finishes asynchronously. setAchievement runs only when the achievement
        // tab is tapped and reads whatever the check last stored.
        checkAchievement(pointAchievementMissionNew,
            view.findViewById(R.id.iv_mission_point))

        val constMissionParent: ConstraintLayout = viewDailyAchievement.findViewById(R.id.const_today_mission_parent)
        val constAchievementParent: ConstraintLayout = viewDailyAchievement.findViewById(R.id.const_achievement_parent)
        // Each tab header hides the other tab's content, swaps backgrounds and text colours, and
        // redraws its own content, so switching tabs always re-reads storage.
        flTodayMission.setOnClickListener {
            flTodayMission.setBackgroundResource(0)
            flAchievementMission.setBackgroundResource(R.drawable.bg_daily_achievement_all_achievement)

            constMissionParent.visibility = View.VISIBLE
            constAchievementParent.visibility = View.GONE
            tvTodayMission.setTextColor(ContextCompat.getColor(context, R.color.color_white))
            tvAchievementMission.setTextColor(ContextCompat.getColor(context, R.color.color_66white))

            setTodayMission(viewDailyAchievement, context, mRootView, audioHelper, popView)
        }
        flAchievementMission.setOnClickListener {
            flAchievementMission.setBackgroundResource(0)
            flTodayMission.setBackgroundResource(R.drawable.bg_daily_achievement_today_mission)

            constMissionParent.visibility = View.GONE
            constAchievementParent.visibility = View.VISIBLE
            tvAchievementMission.setTextColor(ContextCompat.getColor(context, R.color.color_white))
            tvTodayMission.setTextColor(ContextCompat.getColor(context, R.color.color_66white))

            setAchievement(viewDailyAchievement, context, mRootView)
        }

        // Selecting the mission tab here draws it once during setup, before the popup is ever
        // shown.
        flTodayMission.performClick()

        // Setting any listener makes the root clickable, so taps on empty popup area are consumed
        // there.
        viewDailyAchievement.setOnClickListener {  }
        // Closing dismisses the popup, which also runs the alpha restore in the dismiss listener.
        viewDailyAchievement.findViewById<ImageView>(R.id.iv_clear).setOnClickListener {
            constMission?.apply {popView.dismiss()}
        }
        // Each tap sets the enter and exit animation style, then shows the popup centred over
        // mRootView.
        ivDailyMission.setOnClickListener {
            popView.animationStyle = R.style.MissionPopAnimation
            popView.showAtLocation(mRootView, Gravity.CENTER, 0, 0)
            val lp = activity.window.attributes
            lp.alpha = 0.7f
            activity.window.attributes = lp
        }
    }
}

/**
 * Sums seconds learned across every day in the stored learning history; an empty or missing
 * history gives 0.
 */
fun getLearnSeconds(): Long {
    var s = 0L
    parseDaily(MMKV.defaultMMKV().decodeString("learning_history")).forEach { day ->
        s += day.day_second_learned
    }
    return s
}

/*adds the learned seconds and earned coins to today's entry of the learning history*/
 fun earnDaily( learnSeconds:Long,  coin:Long) :Completable{
    // The returned Completable is lazy: nothing is read or written until a caller subscribes, and
    // the caller picks the scheduler.
    val ac =  Completable.fromCallable(Callable {
       val allDay = MMKV.defaultMMKV().decodeString("learning_history")
        val todayDayTime = TimeUtil.getTodayFireTime()
        val days = parseDaily(allDay)
        var hasTodayTag = false
        // Only the first entry with today's time is updated; if none exists, a new Daily is
        // appended.
        for (day in days) {
            if (day.time == todayDayTime) {
                hasTodayTag = true

                day.day_second_learned += learnSeconds
                day.day_coin_earned += coin
                break
            }
        }
        if (!hasTodayTag) {
            val d = Daily()
            d.time = todayDayTime
            d.day_second_learned = learnSeconds
            d.day_coin_earned = coin
            days.add(d)
        }
        // Skips the write when the re-serialised text matches what was stored.
        val newDaily = toDailyStr(days)
        if (newDaily != allDay) {
            MMKV.defaultMMKV().encode("learning_history", newDaily)
        }

    })
    return ac
}
 /**
  * Counts the streak of consecutive days ending today. Today always counts as 1; the loop then
  * steps back one calendar day at a time from TimeUtil.getTodayTime, adding 1 for each day whose
  * yyyyMMdd value is in the history, and stops at the first gap. Example: entries for yesterday
  * and the day before, but not the day before that, give 3.
  */
 fun getContinueDay() :Int{
    var c =1//默认就是1天
    val days=parseDaily(MMKV.defaultMMKV().decodeString("learning_history"))
    val sdf = SimpleDateFormat("yyyyMMdd")
    val ca=Calendar.getInstance()
    ca.setTimeInMillis(TimeUtil.getTodayTime())
    var loop=true
    while (loop) {
        ca.add(Calendar.DATE,-1)//往前一天
        val day=sdf.format(ca.time)//20210928
        val daily = Daily().apply {
            time=day.toLong()
        }
        // Membership uses Daily's equality against an object with only time set; the matched entry
        // is removed from this local list only.
        if (days.contains(daily)){
            days.remove(daily)
            c += 1
            loop=true
        }else{
            loop=false
        }
    }
    return c
}
 /**
  * Sums star counts of the grammar, verb and auxiliary games over six keyLanguage values, from
  * MMKV int keys built as code-game-starCount. A missing key contributes decodeInt's default of 0.
  */
 fun getGrammarStar() :Int {
    var sum = 0
    val ab = arrayOf(GAME.GAME_GRAMMAR, GAME.GAME_VERB, GAME.GAME_AUXILIARY)
    for (c in ab) {
        for (keyLanguage in arrayOf(0L, 1L, 2L, 4L, 5L, 6L)) {
            sum += MMKV.defaultMMKV().decodeInt(PhoneUtil.getKeyLanguageCode(keyLanguage) + "-" + c + "-starCount")
        }
    }
    return sum
}
 /**
  * Same sum for the choose, listen and spell games; it feeds the word medal.
  */
 fun getWordStar() :Int {
    var sum = 0
    val ab = arrayOf(GAME.GAME_CHOOSE, GAME.GAME_LISTEN, GAME.GAME_SPELL)
    for (c in ab) {
        for (keyLanguage in arrayOf(0L, 1L, 2L, 4L, 5L, 6L)) {
            sum += MMKV.defaultMMKV().decodeInt(PhoneUtil.getKeyLanguageCode(keyLanguage) + "-" + c + "-starCount")
        }
    }
    return sum
}
 /**
  * Writes a fresh mission set for the current keyLanguage under its _today_mission key, replacing
  * any existing one. A random type picks a pool of games. The pool is shuffled, and its first
  * three games get a target of 2 or 3, progress 0 and flag false. Both box flags start false.
  */
 fun initMission() {
    val languages = arrayOf(4L, 5L, 1L, 2L, 0L)
    // Languages in this list draw a type from 0 to 2; the others draw only 0 or 1, so they never
    // get the phrase and sentence set.
    val type = if (languages.contains(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))) {
        Random.nextInt(3)
    } else {
        Random.nextInt(2)
    }
    // Type 0 keeps these three word games. Type 2, which only listed languages can draw, uses
    // phrase, sentence and one random word game.
    var s = mutableListOf(GAME.GAME_CHOOSE, GAME.GAME_LISTEN, GAME.GAME_SPELL)//单词
    // Type 1 chooses by language: 5 and 6 get four grammar games, of which three survive the
    // shuffle; 3 gets verb, auxiliary and one random word game; other non-zero values get grammar,
    // verb and auxiliary; 0 gets grammar plus two distinct word games.
    if (type != 1) {
        if (type == 2 && languages.contains(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))) {
            //短句长句
            s = mutableListOf(GAME.GAME_PHRASE, GAME.GAME_SENTENCE, s.random())
        }
    } else if (arrayOf(5L, 6L).contains(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))) {
        s = mutableListOf(GAME.GAME_GRAMMAR, GAME.GAME_VERB, GAME.GAME_AUXILIARY, GAME.GAME_GENDER)
    } else if (arrayOf(3L).contains(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))) {
        val temp = s.shuffled().take(2)
        s = mutableListOf(GAME.GAME_VERB, GAME.GAME_AUXILIARY, temp[0])
    } else if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)!=0L) {
        s = mutableListOf(GAME.GAME_GRAMMAR, GAME.GAME_VERB, GAME.GAME_AUXILIARY)
    }else{
        val temp = s.shuffled().take(2)
        s = mutableListOf(GAME.GAME_GRAMMAR, temp[0], temp[1])
    }
    val stars = listOf(2, 3)

    Collections.shuffle(s)

    // Example output: "D:g1-3-0-false;g2-2-0-false;g3-3-0-false;false;false;", where D is today's
    // fire time.
    var missions = StringBuilder("${TimeUtil.getTodayFireTime()}:")
    //each mission: game-targetCount-progress-finished
    s.subList(0, 3).forEach {
        missions.append("$it-${stars.random()}-0-false;")
    }
    missions.append("false;")
    missions.append("false;")
    MMKV.defaultMMKV().encode(PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) +"_today_mission", missions.toString())
}
 /**
  * Serialises the history, sorted by time, as time:seconds_coins entries joined by ";" with no
  * trailing separator; this is the format parseDaily reads. Example: two days give
  * "A:600_5;B:30_0", and an empty list gives "".
  */
 fun toDailyStr(days: MutableList<Daily>): String {
    var res = StringBuilder()
    val d = days.sortedBy { it.time }
    for (index in d.indices) {
        val day=d[index]
        var co = day.time.toString() + ":" + day.day_second_learned + "_" + day.day_coin_earned

        if (index == d.size - 1) {
            res.append(co)
        } else {
            res.append(co)
            res.append(";")
        }
    }

    return res.toString()
}
 /**
  * Parses the toDailyStr format into a new mutable list; null or empty input gives an empty list.
  * Whitespace around entries is trimmed, and entries without a part after ":" are skipped. A
  * non-numeric field throws, and so does a missing "_coins" part.
  */
 fun parseDaily(str: String?):MutableList<Daily>{
    val all: MutableList<Daily> = ArrayList()
    if(str==null || str == ""){
        return all
    }
    val days = str.trim { it <= ' ' }.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    for (day in days) {
        val current = day.trim { it <= ' ' }.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (current.size > 1) {
            val daily = Daily()
            daily.time = current[0].toLong()
            val second_coin = current[1].split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            daily.day_second_learned = second_coin[0].toLong()
            daily.day_coin_earned = second_coin[1].toLong()
            all.add(daily)
        }
    }
    return all
}

//advance today's mission of the given game
 fun progressMission(gameNum:Long){
    val lesson=MMKV.defaultMMKV().decodeString(PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) +"_today_mission")
    if (lesson.isNullOrEmpty()){
        return
    }
    if(lesson.split(":").get(0)!=TimeUtil.getTodayFireTime().toString()){
        return
    }//gate 防止非当天的数据进行操作

    var step = lesson.split(":").get(1).split(";")
    step=step.filter {
        it.isNotEmpty()
    }

    var res=StringBuilder("${TimeUtil.getTodayFireTime()}:")
    step.subList(0, 3).forEach {
        val thisTime=it.split("-")
        val id = thisTime.get(0).toLong()
        val limitCount = thisTime.get(1).toLong()
        var curCount = thisTime.get(2).toLong()
        var success = thisTime.get(3).toBoolean()

        // Progress never passes the target. The flag set here is what setTodayMission turns into
        // the bar animation and checkTodayMission into the red dots.
        if (id == gameNum && curCount < limitCount) {
            curCount += 1
            if (curCount == limitCount) {
                success = true
            }
        }
        res.append("$id-$limitCount-$curCount-$success;")

    }

    // The box flags at indexes 3 and 4 are carried over untouched.
    res.append(step.get(3) + ";")
    res.append(step.get(4) + ";")
    MMKV.defaultMMKV().encode(PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) +"_today_mission", res.toString())
}
