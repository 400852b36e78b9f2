package app.download

import c.n.a.a
import com.ralnedex.lingoskill.http.download.DlService
import t.b.p.c_2

class DownloadResultConsumer(val service: DlService.TaskListener, val task: a) : c_2<Boolean> {
    /**
     * Reports completion whatever the boolean, including null; the listener may be absent.
     */
    override fun accept(it: Boolean?) {
        service.outer.listener?.onCompleted(task)
    }
}
