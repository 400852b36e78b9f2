/*
 * Holds the state for downloading a game word archive: the download entry, a DlService, a
 * per-language storage key and LiveData for progress. Saved progress is read from MMKV under that
 * key, and clearing the ViewModel passes stage to the service's cancel call.
 */
package app.game.levels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.download.DownloadEntry
import com.ralnedex.lingoskill.http.download.DlService
import com.ralnedex.lingoskill.unity.DlResUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.tencent.mmkv.MMKV
import java.util.concurrent.atomic.AtomicBoolean

class GameDownloadViewModel : ViewModel() {
    val wordZipTask = DownloadEntry(DlResUtil.getGameWordZipUrl(), DlResUtil.getGameWordZipName())
    val downloadService = DlService()
    /**
     * Built once when the ViewModel is created, so a later language change does not alter the key;
     * -1 is the fallback when keyLanguage is unset.
     */
    val storageKey =
        "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}_${DlResUtil.getGameWordZipName()}"
    val progress = MutableLiveData<Int>()
    var stage = 0
    var running = AtomicBoolean(false)
    /**
     * Gives 0 when nothing is stored under storageKey.
     */
    fun getStoredProgress(): Int = MMKV.defaultMMKV().decodeInt(storageKey, 0)
    public override fun onCleared() {
        downloadService.cancel(stage)
    }
}
