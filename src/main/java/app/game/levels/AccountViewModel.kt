/*
 * Keeps the signed-in account in userLiveData and drives sign-in, profile refresh, settings
 * upload, progress sync and logout against the HTTP services, with MMKV as the local account
 * cache. Sign-in runs signInWithOpenId, which caches the account in MMKV and calls
 * fetchSettingsForUser. Its SettingsResponseHandler then publishes the user and runs
 * getSyncAndProgressFlow before reporting to the LoginCallback. The sync flows read userLiveData
 * when they are built, so the user must be set first; otherwise they emit false. Every
 * subscription goes into disposables, which onCleared disposes together with the subscription sync
 * service and missionHelper.
 */
package app.game.levels

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.http.api.HistoryMerger
import app.http.api.HistorySetMapper
import app.http.api.HistoryUploader
import app.http.api.ProductService
import app.http.api.ProgressHistoryService
import app.http.api.ProgressLearnApi
import app.http.api.ProgressRecordUploader
import app.http.api.ProgressSyncParser
import app.http.api.RecordService
import app.http.api.RecordSetMapper
import app.http.api.SrsRecordSync
import app.verb.quiz.LocalDataDatabase
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ralnedex.lingoskill.http.`object`.LingoResponse
import com.ralnedex.lingoskill.`object`.DEOCLanguageProgress
import com.ralnedex.lingoskill.`object`.ENLanguageProgress
import com.ralnedex.lingoskill.`object`.ESOCLanguageProgress
import com.ralnedex.lingoskill.`object`.FROCLanguageProgress
import com.ralnedex.lingoskill.`object`.JPLanguageProgress
import com.ralnedex.lingoskill.`object`.KRLanguageProgress
import com.ralnedex.lingoskill.`object`.LingoUser
import com.ralnedex.lingoskill.`object`.OtherProgress
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.MissionHelper
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.SubSyncService
import com.ralnedex.lingoskill.unity.SyncHelper
import com.ralnedex.lingoskill.unity.addTo
import com.ralnedex.lingoskill.unity.earnDaily
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV
import com.facebook.login.LoginManager
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean

class AccountViewModel : ViewModel() {
    /**
     * Assigned only by computeTotalXp, so reading it before the first computeTotalXp call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var totalXp : MutableLiveData<Long>
    /**
     * Created on first use by startSubSync, then reused, and destroyed in onCleared.
     */
    private var subSyncService: SubSyncService? = null
    /**
     * Owns every Rx subscription started here and in the companion helpers, so clearing the view
     * model stops pending callbacks.
     */
    val disposables = AndroidDisposable()
    private var firstRun = AtomicBoolean(true)

    /**
     * Null means signed out; uploadSettings, refreshProfile and the sync flows return early or
     * emit false while it is null.
     */
    val userLiveData = MutableLiveData<LingoUser?>(null)

    /**
     * Starts as true and is handed to SubSyncService.syncInfo, which receives it as the status
     * holder for its sync.
     */
    private val syncStatus = MutableLiveData<Boolean>().apply { value = true }
    /**
     * Each new syncStatus value is re-emitted through a fresh liveData block, so observers of
     * syncingState follow syncStatus.
     */
    val syncingState: LiveData<Boolean> = Transformations.switchMap(syncStatus) {
        liveData {
            emit(it)
        }
    }

    val missionHelper = MissionHelper()

    /**
     * Runs once per view model instance; the result is discarded, and the subscription is owned by
     * disposables.
     */
    init {
        earnDaily(0L, 0L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
                .addTo(disposables)
    }

    /**
     * Rx work is disposed first, then the services that hold their own resources are destroyed.
     */
    override fun onCleared() {
        disposables.dispose()
        subSyncService?.destroy()
        missionHelper.destroy()
    }

    fun uploadSettings(){
        // Without a user nothing is sent.
        val user = userLiveData.value ?: return
        val status = JsonObject()
        status.addProperty("uid", user.uid)
        val settings = JsonObject()

        // Built as "<code of keyLanguage>:<code of locateLanguage>", read with the defaults -1L
        // and 3L when the keys are absent.
        settings.addProperty("lan_from_learn",  "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}:${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("locateLanguage", 3L))}")
        status.add("settings", settings)
        status.addProperty("appversion", PhoneUtil.getAppVersionName())
        val productService = ProductService()
        // The parsed response is ignored by NoOpResponseConsumer; failures are only printed.
        productService.service.setSettings(productService.getPostContent(status.toString()))
                .map(productService::getLingoResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NoOpResponseConsumer, Throwable::printStackTrace)
                .addTo(disposables)
    }

    /**
     * onSuccess comes after settings and the full sync succeed; onError gets either the raw server
     * body or an exception message.
     */
    interface LoginCallback {
        fun onSuccess()
        fun onError(errorMessage: String?)
    }

    /**
     * Used in the error slot of subscribe, so the value it receives is the Throwable; a null
     * message is replaced by fixed text so onError always gets a string.
     */
    private class ErrorCallbackConsumer<T>(val callback: LoginCallback) : Consumer<T> {
        override fun accept(t: T) {
            val e = t as Throwable
            e.printStackTrace()
            callback.onError(e.message ?: "Error Info is Null!")
        }
    }

    // Stores the returned value under the preference key when the response status is 0
    private class UpdateResultMapper(private val responseKey: String, private val preferenceKey: String) : Function<LingoResponse, Boolean> {
        /**
         * Example: the body {"status":0,"newnickname":"Ann"} with responseKey "newnickname" writes
         * "Ann" under the preference key and returns true. Any other status writes nothing and
         * returns false.
         */
        override fun apply(t: LingoResponse): Boolean {
            var success = false
            val statusJson = JsonParser().parse(t.body).asJsonObject
            if(statusJson["status"].asInt == 0){
                MMKV.defaultMMKV().encode(preferenceKey, statusJson[responseKey].asString)
                success = true
            }
            return success
        }
    }

    /**
     * Accepts and drops a response when only the side effect of the request matters.
     */
    private object NoOpResponseConsumer : Consumer<Any?> {
        override fun accept(t: Any?) {
            val status = (t as LingoResponse)
            //do nothing
        }
    }

    fun refreshProfile(){
        // Both requests need the uid, so nothing happens when signed out.
        val user = userLiveData.value ?: return

        val status = JsonObject()
        status.addProperty("uid", user.uid)

        val nickNameService = ProductService()
        val nickNameFlow = nickNameService.service.getNickName(nickNameService.getPostContent(status.toString()))
                .map(nickNameService::getLingoResponse)
                .toFlowable(BackpressureStrategy.BUFFER)
                .map(UpdateResultMapper("newnickname", "nickName"))
        val userPicService = ProductService()
        val userPicFlow = userPicService.service.getUserPic(userPicService.getPostContent(status.toString()))
                .map(userPicService::getLingoResponse)
                .toFlowable(BackpressureStrategy.BUFFER)
                .map(UpdateResultMapper("imagename", "userPicUrl"))

        // zip waits for both results. The combined boolean is ignored, and restoreUserFromCache
        // rebuilds the user from whatever UpdateResultMapper stored. If either request fails, the
        // error is only printed and the user is not rebuilt.
        Flowable.zip(nickNameFlow, userPicFlow, BothTrueCombiner)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    restoreUserFromCache()
                }, Throwable::printStackTrace)
                .addTo(disposables)
    }

    /**
     * Resets every cached account key, signs out of the Facebook login manager and empties the
     * local game, billing and language tables. It then clears per-language progress and resets
     * each language's level entry, stars and daily mission, before dropping the user and
     * recomputing XP.
     */
    fun logout(){
        MMKV.defaultMMKV().encode("uid", "")
        MMKV.defaultMMKV().encode("email", "")
        MMKV.defaultMMKV().encode("nickName", "")
        MMKV.defaultMMKV().encode("userPicUrl", "")
        MMKV.defaultMMKV().encode("lanInfo", "")
        MMKV.defaultMMKV().encode("accountType", "unlogin_user")
        MMKV.defaultMMKV().encode("lan_from_learn", "")
        MMKV.defaultMMKV().encode("ld_expired_date_ms", 0L)
        MMKV.defaultMMKV().encode("learning_history", "")
        MMKV.defaultMMKV().encode("keyLanguage", -1)
        LoginManager.getInstance().logOut()
        LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.deleteAll()
        LocalDataDatabase.getInstance().daoSession.gameLevelXpDao.deleteAll()
        LocalDataDatabase.getInstance().languageItemDao.deleteAll()
        LocalDataDatabase.getInstance().daoSession.billingStatusDao.deleteAll()
        MMKV.defaultMMKV().encode("hasSyncSubInfo", false)
        MMKV.defaultMMKV().encode("newTimeDiscountBegin", false)
        MMKV.defaultMMKV().encode("wx_exchange_code", "")
        JPLanguageProgress().clearLocale()
        KRLanguageProgress().clearLocale()
        ESOCLanguageProgress().clearLocale()
        FROCLanguageProgress().clearLocale()
        DEOCLanguageProgress().clearLocale()
        ENLanguageProgress().clearLocale()
        OtherProgress().clearLocale()
        // Uses the same seven language ids as computeTotalXp.
        val locales = listOf<Long>(0L, 1L, 2L, 4L, 5L, 6L, 3L)

        locales.forEach{ locale ->
            listOf<Long>(GAME.GAME_CHOOSE, GAME.GAME_SPELL,
                    GAME.GAME_LISTEN, GAME.GAME_GRAMMAR, GAME.GAME_AUXILIARY,
                    GAME.GAME_GENDER, GAME.GAME_PHRASE, GAME.GAME_SENTENCE,
                    GAME.GAME_CTONE, GAME.GAME_CTTWO, GAME.GAME_CTTHREE
            ).forEach {modId ->
                MMKV.defaultMMKV().encode("${PhoneUtil.getKeyLanguageCode(locale)}-$modId-ENTER-LEVEL", 1L)
                MMKV.defaultMMKV().encode("${PhoneUtil.getKeyLanguageCode(locale)}-$modId-starCount", 0)
            }
            MMKV.defaultMMKV().encode("${PhoneUtil.getKeyLanguageCode(locale)}_today_mission", "")
        }

        // The user is cleared before the XP is recomputed from the reset progress.
        userLiveData.value = null
        computeTotalXp()
    }


    companion object{

        /**
         * The single false emitted by the sync flows when no user is signed in.
         */
        private object FalseCallable : Callable<Boolean> {
            override fun call(): Boolean {
                return false
            }
        }

        /**
         * Yields true only when both inputs are true.
         */
        private object BothTrueCombiner : BiFunction<Boolean, Boolean, Boolean> {
            override fun apply(t1: Boolean, t2: Boolean): Boolean {
                return t1 && t2
            }
        }

        /**
         * Takes the view model explicitly so that its disposables and userLiveData can be used; it
         * is called from signInWithOpenId once the account is cached.
         */
        fun fetchSettingsForUser(viewModel: AccountViewModel, user: LingoUser, callback: LoginCallback){
            val productService = ProductService()
            val status = JsonObject()
            status.addProperty("uid", user.uid)
            status.addProperty("appversion", PhoneUtil.getAppVersionName())
            productService.service.getSettings(productService.getPostContent(status.toString()))
                    .map(productService::getLingoResponse)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SettingsResponseHandler(viewModel, user, callback), ErrorCallbackConsumer<Throwable>(callback))
                    .addTo(viewModel.disposables)
        }

        private class SettingsResponseHandler(val viewModel: AccountViewModel, val user: LingoUser, val callback: LoginCallback) : Consumer<LingoResponse>{
            override fun accept(t: LingoResponse) {
                // On status 0 the learning-language setting is cached and the user is published
                // before getSyncAndProgressFlow is built, because that flow reads userLiveData
                // when created. Any other status passes the raw body to onError.
                val userSettingsStatus = JsonParser().parse(t.body).asJsonObject
                if(userSettingsStatus["status"].asInt == 0) {
                    MMKV.defaultMMKV().encode("lan_from_learn", userSettingsStatus["settings"].asJsonObject["lan_from_learn"].asString)
                    viewModel.userLiveData.value = user
                    viewModel.getSyncAndProgressFlow()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                callback.onSuccess()
                            }, { e ->
                                callback.onError(e.message ?: "Error Info is Null!")
                            })
                            .addTo(viewModel.disposables)
                } else {
                    callback.onError(t.body)
                }
            }
        }

        /**
         * Same rule as BothTrueCombiner, used to join the history and record results.
         */
        private object AndAlsoBoolean : BiFunction<Boolean, Boolean, Boolean>{
            override fun apply(t1: Boolean, t2: Boolean): Boolean{
                return t1 && t2
            }
        }
    }

    /**
     * Combines three requests: the progress sync, the learning-history chain and the SRS record
     * chain. The result is true only when all three report true. When signed out, each part emits
     * false. Nothing is sent until the caller subscribes.
     */
    fun getSyncAndProgressFlow(): Flowable<Boolean> {
        val publisher0 = syncProgress2()
        val user = userLiveData.value
        val learnFlow: Flowable<Boolean> = if (user != null) {
            val historyService = ProgressHistoryService()
            val uid = user.uid
            val historyRequest = JsonObject()
            historyRequest.addProperty("uid", uid)
            historyRequest.addProperty("uversion", PhoneUtil.getAppVersionName())
            // The chain downloads the history, maps it to a set, merges it with local data and
            // uploads the result for this uid.
            val historyFlow = historyService.service.progressHistoryGet(historyService.getPostContent(historyRequest.toString()))
                    .map(HistorySetMapper(historyService))
                    .subscribeOn(Schedulers.io())
                    .flatMap(HistoryMerger(historyService))
                    .flatMap(HistoryUploader(historyService, uid))
                    .toFlowable(BackpressureStrategy.BUFFER)

            val recordService = RecordService()
            val recordUid = user.uid
            val recordRequest = JsonObject()
            recordRequest.addProperty("uid", recordUid)
            recordRequest.addProperty("uversion", PhoneUtil.getAppVersionName())
            // Same pattern for records: download, map, sync the SRS records, then upload under
            // recordUid.
            val recordFlow = recordService.service.progressRecordGet(recordService.getPostContent(recordRequest.toString()))
                    .map(RecordSetMapper(recordService))
                    .subscribeOn(Schedulers.io())
                    .flatMap(SrsRecordSync(recordService))
                    .flatMap(ProgressRecordUploader(recordService, recordUid))
                    .toFlowable(BackpressureStrategy.BUFFER)

            Flowable.zip(historyFlow, recordFlow, AndAlsoBoolean)
        } else {
            // The signed-out case yields a single false.
            Flowable.fromCallable(FalseCallable)
        }
        return Flowable.zip(publisher0, learnFlow, BothTrueCombiner)
    }

    /**
     * Repeated calls reuse one service and start another syncInfo run on it.
     */
    private fun startSubSync() {
        if(subSyncService == null) subSyncService = SubSyncService()
        subSyncService?.syncInfo(syncStatus)
    }

    /**
     * Clears the hasSyncSubInfo flag before the subscription sync starts. The profile refresh, the
     * subscription sync and the progress sync then run independently.
     */
    fun resetAndSync(){

        MMKV.defaultMMKV().encode("hasSyncSubInfo", false)
        refreshProfile()
        startSubSync()

        syncProgress2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // XP is recomputed whether the progress sync succeeds or fails.
                    computeTotalXp()
                }, { e ->
                    e.printStackTrace()
                    computeTotalXp()
                })
                .addTo(disposables)
    }

    /**
     * Sends the uid, app version and the local per-language progress, and returns the parsed
     * result. No scheduler is set here; callers choose it.
     */
    @SuppressLint("CheckResult")
    private fun syncProgress2() : Flowable<Boolean> {

        val profile =  userLiveData.value
        return if(null != profile) {
            val progressLearnApi = ProgressLearnApi()
            val request = JsonObject().apply {
                addProperty("uid", profile.uid)
                addProperty("appversion", PhoneUtil.getAppVersionName())
                // Gson output is parsed back into a JSON tree so the progress nests as an object
                // rather than as a quoted string.
                add("progress", JsonParser().parse(Gson().toJson(SyncHelper.getLocaleProgress())))
            }
            progressLearnApi.service.syncProgress(progressLearnApi.getPostContent(request.toString()))
                    .map(ProgressSyncParser(progressLearnApi))
                    .toFlowable(BackpressureStrategy.BUFFER)
        }else {
            Flowable.fromCallable(FalseCallable)

        }

    }

    fun restoreUserFromCache(){
        // The account type "unlogin_user", which is also the default when the key is absent, marks
        // a signed-out state. Any other value rebuilds the user from the six cached keys, in
        // constructor order.
        if(MMKV.defaultMMKV().decodeString("accountType", "unlogin_user") != "unlogin_user"){
            userLiveData.value = LingoUser(
                    MMKV.defaultMMKV().decodeString("uid", ""),
                    MMKV.defaultMMKV().decodeString("email", ""),
                    MMKV.defaultMMKV().decodeString("nickName", ""),
                    MMKV.defaultMMKV().decodeString("userPicUrl", ""),
                    MMKV.defaultMMKV().decodeString("lanInfo", ""),
                    MMKV.defaultMMKV().decodeString("accountType", "")
            )
        }else{
            userLiveData.value = null
        }
    }

    /**
     * The account is written to MMKV first, so restoreUserFromCache would already treat it as
     * signed in. userLiveData is only set once fetchSettingsForUser receives a status-0 settings
     * response.
     */
    fun signInWithOpenId(openId: String, nickName: String, email: String, from: String, callback: LoginCallback){
        val status = JsonObject().apply {
            addProperty("openId", openId)
            addProperty("email", email)
            addProperty("nickName", nickName)
            addProperty("from", from)

            addProperty("uversion", PhoneUtil.getAppVersionName())

        }
        val productService = ProductService()
        productService.service.openidSignIn(productService.getPostContent(status.toString()))
                .map(productService::getLingoResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ t: LingoResponse ->
                    val loginResponse = JsonParser().parse(t.body).asJsonObject

                    if (loginResponse["status"].asInt == 0) {
                        // Only the uid and nickname come from the response; the email comes from
                        // the caller.
                        val user = LingoUser(uid = loginResponse["uid"].asString, userName = loginResponse["nickname"].asString)
                        MMKV.defaultMMKV().encode("uid", user.uid)
                        MMKV.defaultMMKV().encode("email", email)
                        MMKV.defaultMMKV().encode("nickName", user.userName)
                        // The login source is stored as the account type, which
                        // restoreUserFromCache then reads as signed in.
                        MMKV.defaultMMKV().encode("accountType", from)
                        fetchSettingsForUser(this, user, callback)
                    }else{
                        callback.onError(t.body)

                    }
                }, ErrorCallbackConsumer(callback))
                .addTo(disposables)

    }


    // Sums the xp of every game type over all languages
    fun computeTotalXp() {
        // The first call creates the LiveData that observers of totalXp use.
        if (!::totalXp.isInitialized) {
            totalXp = MutableLiveData()
        }
        // This local variable shadows the property, which is why the result is assigned through
        // this.totalXp below.
        var totalXp = 0L
        // Example: 7 language ids times 12 game types gives 84 GameUtil.getXP calls, and their sum
        // is posted to totalXp.
        listOf<Long>(0L, 1L, 2L, 4L, 5L, 6L, 3L).forEach {languageId ->
            listOf<Long>(GAME.GAME_LISTEN, GAME.GAME_SPELL, GAME.GAME_CHOOSE, GAME.GAME_GRAMMAR, GAME.GAME_VERB,GAME.GAME_GENDER, GAME.GAME_AUXILIARY, GAME.GAME_PHRASE, GAME.GAME_SENTENCE, GAME.GAME_CTONE, GAME.GAME_CTTWO, GAME.GAME_CTTHREE).forEach {
                gameTypeId ->
                totalXp += GameUtil.getXP(gameTypeId, languageId)
            }
        }


        this.totalXp.value = totalXp
    }
}
