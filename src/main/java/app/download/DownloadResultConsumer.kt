package app.download

import com.liulishuo.filedownloader.BaseDownloadTask
import com.ralnedex.lingoskill.http.download.DlService
import io.reactivex.functions.Consumer

class DownloadResultConsumer(val service: DlService.TaskListener, val task: BaseDownloadTask) : Consumer<Boolean> {
    /**
     * Reports completion whatever the boolean; the listener may be absent.
     */
    override fun accept(it: Boolean) {
        service.listener?.completed(task)
    }
}
