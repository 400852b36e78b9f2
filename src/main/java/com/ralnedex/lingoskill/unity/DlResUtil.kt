/*
 * Builds download URLs and file names for game resources of the current course language. Every URL
 * starts with the host from the AppSettings key "content.host", which falls back to a built-in
 * default. Next come "/res/" and the language code that PhoneUtil.getKeyLanguageCode derives from
 * the "keyLanguage" value in the default MMKV. Archives then go under "/z/" and mp3 audio under
 * "/main/". Each URL method appends the result of its matching name method, so renaming a file
 * moves its URL too. Host and language are read on every call and nothing is cached.
 */
package com.ralnedex.lingoskill.unity

import com.ralnedex.lingoskill.AppSettings
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV

object DlResUtil {

    /**
     * Looked up on each call, so a changed setting applies to the next URL built.
     */
    private fun contentHost() = AppSettings.get("content.host", "https://source.cdn.example")

    /**
     * Example: with language code c, the result is host + "/res/c/z/game_all.zip".
     */
    fun getGameWordZipUrl() = contentHost() + "/res/" + PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "/z/" + getGameWordZipName()
    fun getGameWordZipName() = "game_all.zip"

    /**
     * Audio names carry the language code as a prefix while most archive names do not; e.g.
     * audioId 12 gives c + "-gamevocab-w-12.mp3".
     */
    fun getGameWordAudioFileName(audioId: Long) =
            PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "-gamevocab-w-" + audioId + ".mp3"
    fun getGameWordAudioFileUrl(audioId: Long) =
            contentHost() + "/res/" + PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "/main/" + getGameWordAudioFileName(audioId)

    /**
     * The string is inserted verbatim with no escaping, so any character in it, such as a space or
     * slash, ends up in both the file name and the URL path.
     */
    fun getGamePhraseAudioFileName(s: String) =
            PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "-gamephrase-" + s + ".mp3"
    fun getGamePhraseAudioFileUrl(s: String) =
            contentHost() + "/res/" + PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "/main/" + getGamePhraseAudioFileName(s)

    fun getGamePhraseSentenceAudioFileName(s: String) =
            PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "-gamephrasesentence-" + s + ".mp3"
    fun getGamePhraseSentenceAudioFileUrl(s: String) =
            contentHost() + "/res/" + PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "/main/" + getGamePhraseSentenceAudioFileName(s)

    fun getGameGrammarAudioFileName(sentenceId: Long) =
            PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "-gamegramsent-s-" + sentenceId + ".mp3"
    fun getGameGrammarAudioFileUrl(sentenceId: Long) =
            contentHost() + "/res/" + PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "/main/" + getGameGrammarAudioFileName(sentenceId)

    fun getGameGenderAudioFileName(word: String) =
            PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "-gamegender-" + word + ".mp3"
    fun getGameGenderAudioFileUrl(word: String) =
            contentHost() + "/res/" + PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "/main/" + getGameGenderAudioFileName(word)

    /**
     * Example: levelId 3 gives "gamegender-L3.zip", fetched from host +
     * "/res/c/z/gamegender-L3.zip".
     */
    fun getGameGenderLevelZipName(levelId: Long) =
            "gamegender-L$levelId.zip"
    fun getGameGenderLevelZipUrl(levelId: Long) =
            contentHost() + "/res/" + PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "/z/" + getGameGenderLevelZipName(levelId)

    /**
     * Maps the three word-game types onto their archive prefixes; e.g. GAME_LISTEN with lessonId 7
     * gives "cb_7.zip". Any other type throws IllegalAccessException, and getGameWordLevelZipUrl
     * throws the same because it calls this method.
     */
    fun getGameWordLevelZipName(gameType: Long, lessonId: Long) :String {
        return when(gameType) {
            GAME.GAME_CHOOSE -> "yhw_$lessonId.zip"
            GAME.GAME_LISTEN -> "cb_$lessonId.zip"
            GAME.GAME_SPELL-> "plp_$lessonId.zip"
            else -> throw IllegalAccessException()
        }
    }
    fun getGameWordLevelZipUrl(gameType: Long, lessonId: Long) =
            contentHost() + "/res/" + PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "/z/" + getGameWordLevelZipName(gameType, lessonId)

    fun getGamePhraseLevelZipName(levelId: Long) =
            "gamephrase-${levelId}.zip"
    fun getGamePhraseLevelZipUrl(levelId: Long) =
            contentHost() + "/res/" + PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "/z/" + getGamePhraseLevelZipName(levelId)

    fun getGamePhraseSentenceLevelZipName(levelId: Long) =
            "gamephrasesentence-${levelId}.zip"
    fun getGamePhraseSentenceLevelZipUrl(levelId: Long) =
            contentHost() + "/res/" + PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "/z/" + getGamePhraseSentenceLevelZipName(levelId)

    /**
     * Unlike its lower-case neighbours, this name starts with "GrammarSent_", e.g. levelId 5 gives
     * "GrammarSent_5.zip".
     */
    fun getGameGrammarLevelZipName(levelId: Long) =
            "GrammarSent_$levelId.zip"
    fun getGameGrammarLevelZipUrl(levelId: Long) =
            contentHost() + "/res/" + PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "/z/" + getGameGrammarLevelZipName(levelId)

    fun getGameVerbAudioFileName(word: String) =
            PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "-verb-bw-" + word + ".mp3"
    fun getGameVerbAudioFileUrl(word: String) =
            contentHost() + "/res/" + PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "/main/" + getGameVerbAudioFileName(word)

    /**
     * Keyed by the word string rather than a numeric id, so the word goes into the archive name
     * and URL verbatim, just as it does in the audio names.
     */
    fun getGameVerbLevelZipName(word: String) =
            "game-verb-bw-${word}.zip"
    fun getGameVerbLevelZipUrl(word: String) =
            contentHost() + "/res/" + PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "/z/" + getGameVerbLevelZipName(word)

    fun getGameAuxiliaryAudioFileName(sentenceId: Long) =
            PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "-gameauxiliary-" + sentenceId + ".mp3"
    fun getGameAuxiliaryAudioFileUrl(sentenceId: Long) =
            contentHost() + "/res/" + PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "/main/" + getGameAuxiliaryAudioFileName(sentenceId)

    /**
     * The flag only adds a "-testout" suffix: levelId 2 gives "auxiliary-L2.zip", or
     * "auxiliary-L2-testout.zip" when isTestOut is true. The URL variant passes the flag through
     * with the same default.
     */
    fun getGameAuxiliaryLevelZipName(levelId: Long, isTestOut: Boolean = false) =
            if (isTestOut)
                "auxiliary-L$levelId-testout.zip" else
            "auxiliary-L$levelId.zip"
    fun getGameAuxiliaryLevelZipUrl(levelId: Long, isTestOut: Boolean = false) =
            contentHost() + "/res/" + PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "/z/" + getGameAuxiliaryLevelZipName(levelId, isTestOut)

    fun getGameCTOneAudioFileName(lessonId: Long) =
            PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "-gamectone-" + lessonId + ".mp3"
    fun getGameCTOneAudioFileUrl(lessonId: Long) =
            contentHost() + "/res/" + PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "/main/" + getGameCTOneAudioFileName(lessonId)

    /**
     * Uses the question audio's prefix and id and adds "-answer" before the extension, e.g.
     * lessonId 4 gives c + "-gamectone-4-answer.mp3".
     */
    fun getGameCTOneAnswerAudioFileName(lessonId: Long) =
        PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "-gamectone-" + lessonId + "-answer.mp3"
    fun getGameCTOneAnswerAudioFileUrl(lessonId: Long) =
        contentHost() + "/res/" + PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "/main/" + getGameCTOneAnswerAudioFileName(lessonId)

    fun getGameCTOneLevelZipName(levelId: Long) =
            "gamectone-${levelId}.zip"
    fun getGameCTOneLevelZipUrl(levelId: Long) =
            contentHost() + "/res/" + PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "/z/" + getGameCTOneLevelZipName(levelId)

    fun getGameCTTwoAudioFileName(lessonId: Long) =
            PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "-gamecttwo-" + lessonId + ".mp3"
    fun getGameCTTwoAudioFileUrl(lessonId: Long) =
            contentHost() + "/res/" + PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "/main/" + getGameCTTwoAudioFileName(lessonId)
    /**
     * Follows the same pattern as the first set: lessonId 4 gives c + "-gamecttwo-4-answer.mp3".
     */
    fun getGameCTTwoAnswerAudioFileName(lessonId: Long) =
        PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "-gamecttwo-" + lessonId + "-answer.mp3"
    fun getGameCTTwoAnswerAudioFileUrl(lessonId: Long) =
        contentHost() + "/res/" + PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "/main/" + getGameCTTwoAnswerAudioFileName(lessonId)
    fun getGameCTTwoLevelZipName(levelId: Long) =
            "gamecttwo-${levelId}.zip"
    fun getGameCTTwoLevelZipUrl(levelId: Long) =
            contentHost() + "/res/" + PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "/z/" + getGameCTTwoLevelZipName(levelId)

    /**
     * The third set has question-audio and archive methods but no answer-audio pair.
     */
    fun getGameCTThreeAudioFileName(lessonId: Long) =
            PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "-gamectthree-" + lessonId + ".mp3"
    fun getGameCTThreeAudioFileUrl(lessonId: Long) =
            contentHost() + "/res/" + PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "/main/" + getGameCTThreeAudioFileName(lessonId)
    fun getGameCTThreeLevelZipName(levelId: Long) =
            "gamectthree-${levelId}.zip"
    fun getGameCTThreeLevelZipUrl(levelId: Long) =
            contentHost() + "/res/" + PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "/z/" + getGameCTThreeLevelZipName(levelId)


}
