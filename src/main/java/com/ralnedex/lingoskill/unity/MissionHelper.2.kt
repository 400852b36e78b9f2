package com.ralnedex.lingoskill.unity

import com.ralnedex.lingoskill.`object`.Daily
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV
import io.reactivex.Completable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.concurrent.Callable
import kotlin.random.Random

fun getLearnSeconds(): Long {
    var s = 0L
    parseDaily(MMKV.defaultMMKV().decodeString("learning_history")).forEach { day ->
        s += day.day_second_learned
    }
    return s
}

/*adds the learned seconds and earned coins to today's entry of the learning history*/
 fun earnDaily( learnSeconds:Long,  coin:Long) :Completable{
    // Nothing is read or written until the Completable is subscribed.
    val ac =  Completable.fromCallable(Callable {
       val allDay = MMKV.defaultMMKV().decodeString("learning_history")
        val todayDayTime = TimeUtil.getTodayFireTime()
        val days = parseDaily(allDay)
        var hasTodayTag = false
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
        val newDaily = toDailyStr(days)
        // Skips the write when nothing changed, e.g. zero seconds and zero coins added to an
        // existing day.
        if (newDaily != allDay) {
            MMKV.defaultMMKV().encode("learning_history", newDaily)
        }

    })
    return ac
}
 fun getContinueDay() :Int{
    // Today always counts as one day, learned or not.
    var c =1//默认就是1天
    val days=parseDaily(MMKV.defaultMMKV().decodeString("learning_history"))
    val sdf = SimpleDateFormat("yyyyMMdd")
    val ca=Calendar.getInstance()
    ca.setTimeInMillis(TimeUtil.getTodayTime())
    var loop=true
    while (loop) {
        // Walks back one day at a time from yesterday and stops at the first day missing from the
        // history.
        ca.add(Calendar.DATE,-1)//往前一天
        val day=sdf.format(ca.time)//20210928
        val daily = Daily().apply {
            time=day.toLong()
        }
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
 fun getGrammarStar() :Int {
    var sum = 0
    val ab = arrayOf(GAME.GAME_GRAMMAR, GAME.GAME_VERB, GAME.GAME_AUXILIARY)
    for (c in ab) {
        // Language 3 is not included in this sum.
        for (keyLanguage in arrayOf(0L, 1L, 2L, 4L, 5L, 6L)) {
            sum += MMKV.defaultMMKV().decodeInt(PhoneUtil.getKeyLanguageCode(keyLanguage) + "-" + c + "-starCount")
        }
    }
    return sum
}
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
 fun initMission() {
    val languages = arrayOf(4L, 5L, 1L, 2L, 0L)
    // Phrase/sentence missions (type 2) can only be drawn for these languages.
    val type = if (languages.contains(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))) {
        Random.nextInt(3)
    } else {
        Random.nextInt(2)
    }
    var s = mutableListOf(GAME.GAME_CHOOSE, GAME.GAME_LISTEN, GAME.GAME_SPELL)//单词
    if (type != 1) {
        if (type == 2 && languages.contains(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))) {
            //短句长句
            s = mutableListOf(GAME.GAME_PHRASE, GAME.GAME_SENTENCE, s.random())
        }
    } else if (arrayOf(5L, 6L).contains(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))) {
        s = mutableListOf(GAME.GAME_GRAMMAR, GAME.GAME_VERB, GAME.GAME_AUXILIARY, GAME.GAME_GENDER)
    } else if (arrayOf(3L).contains(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))) {
        // Language 3 gets verb, auxiliary and one random word game.
        val temp = s.shuffled().take(2)
        s = mutableListOf(GAME.GAME_VERB, GAME.GAME_AUXILIARY, temp[0])
    } else if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)!=0L) {
        s = mutableListOf(GAME.GAME_GRAMMAR, GAME.GAME_VERB, GAME.GAME_AUXILIARY)
    }else{
        val temp = s.shuffled().take(2)
        s = mutableListOf(GAME.GAME_GRAMMAR, temp[0], temp[1])
    }
    val stars = listOf(2, 3)

    // For languages 5 and 6 this picks three of the four grammar games.
    Collections.shuffle(s)

    var str = StringBuilder("${TimeUtil.getTodayFireTime()}:")
    //each mission: game-targetCount-progress-finished
    s.subList(0, 3).forEach {
        str.append("$it-${stars.random()}-0-false;")
    }
    // Two trailing flags follow the three missions, e.g.
    // "fireTime:game-2-0-false;game-3-0-false;game-2-0-false;false;false;".
    str.append("false;")
    str.append("false;")
    MMKV.defaultMMKV().encode(PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) +"_today_mission", str.toString())
}
 fun toDailyStr(days: MutableList<Daily>): String {
    var res = StringBuilder()
    // Entries are written in time order with no trailing ';', the layout parseDaily reads back.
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
 fun parseDaily(str: String?):MutableList<Daily>{
    val all: MutableList<Daily> = ArrayList()
    if(str==null || str == ""){
        return all
    }
    // Format is "time:seconds_coin" joined by ';'. Entries without ':' are skipped; a non-numeric
    // field or a missing "_coin" part throws.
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
    // Missions saved on an earlier day are left untouched, so progress never lands on a stale
    // list.
    if(lesson.split(":").get(0)!=TimeUtil.getTodayFireTime().toString()){
        return
    }//gate 防止非当天的数据进行操作

    var str = lesson.split(":").get(1)
    var step = str.split(";")
    step=step.filter {
        it.isNotEmpty()
    }

    var res=StringBuilder("${TimeUtil.getTodayFireTime()}:")
    // Expects three mission entries plus the two trailing flags; fewer segments throw
    // IndexOutOfBoundsException.
    step.subList(0, 3).forEach {
        val thisTime=it.split("-")
        val id = thisTime.get(0).toLong()
        val limitCount = thisTime.get(1).toLong()
        var curCount = thisTime.get(2).toLong()
        var success = thisTime.get(3).toBoolean()

        // Progress stops at the target and success flips only on reaching it, so extra plays of a
        // finished game change nothing.
        if (id == gameNum && curCount < limitCount) {
            curCount += 1
            if (curCount == limitCount) {
                success = true
            }
        }
        res.append("$id-$limitCount-$curCount-$success;")

    }

    // The two trailing flags are copied through as they were.
    res.append(step.get(3) + ";")
    res.append(step.get(4) + ";")
    MMKV.defaultMMKV().encode(PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) +"_today_mission", res.toString())
}
