/*
 * Lists verb tense groups and fills each row's score asynchronously. convert sets the tense name,
 * runs VerbGroupScoreCallable on the io scheduler and hands its result, together with the row's
 * holder, to VerbProgressConsumer on the main thread. Every subscription joins one shared
 * disposable, which is cleared only on ON_DESTROY, so the adapter must be added as an observer of
 * a lifecycle for pending work to be cancelled.
 */
package com.ralnedex.lingoskill.ui.adapter

import androidx.lifecycle.Lifecycle
import app.game.ui2.VerbGroupScoreCallable
import app.game.ui2.VerbProgressConsumer
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import cn.lingodeer.plus.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralnedex.lingoskill.`object`.GameVerbGroup
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.addTo

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VerGameIndexAdapter(list: MutableList<GameVerbGroup>): BaseQuickAdapter<GameVerbGroup, BaseViewHolder>(R.layout.item_game_verb_index, list), LifecycleEventObserver {

    private val androidDisposable = AndroidDisposable()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            androidDisposable.dispose()
        }
    }

    override fun convert(helper: BaseViewHolder, item: GameVerbGroup) {
        helper.setText(R.id.tv_tense_name, item.tenseName)

        // Errors are only printed, so the row keeps whatever it showed before.
        Observable.fromCallable(VerbGroupScoreCallable(this, item))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VerbProgressConsumer(item, helper), Throwable::printStackTrace).addTo(androidDisposable)
    }
}
