/*
 * Activity bound to ReverseCastPresenter that listens on the event bus for a STOP event before
 * calling requestShare. It finishes on that event or on onResumeShare, and the other share
 * callbacks do nothing.
 */
package com.hikvision.cast.reverse.view.act

import androidx.lifecycle.Observer
import app.cast.reverse.ReverseCastPresenter
import app.share.control.ShareController
import app.share.control.ShareListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.cast.android.R
import com.hikvision.cast.data.event.ReverseCastEvent
import com.hikvision.cast.reverse.view.widget.PlayerView
import com.hikvision.frame.act.BaseMvpAppCompatActivity
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 反向传屏：接收端共享的画面在 PlayerView 中播放
 */
@Route(path = "/reverse/ReverseCastActivity")
class ReverseCastActivity : BaseMvpAppCompatActivity<ShareController>(), ShareListener {

    override fun getLayoutId() = R.layout.activity_reverse_cast

    override fun presenterClass() = ReverseCastPresenter::class.java

    /**
     * The observer is tied to this activity's lifecycle and is registered before requestShare, so
     * a stop that follows the request can still reach it.
     */
    override fun initView() {
        // The player posts the stop event once it has stopped playing and sharing.
        LiveEventBus.get(ReverseCastEvent.THIS, ReverseCastEvent::class.java).observe(this, Observer {
            if (it.name == ReverseCastEvent.STOP) finish()
        })
        presenter.requestShare()
    }

    /**
     * Back skips the default handling and only asks the player to end the reverse cast; the
     * activity then closes through the STOP event.
     */
    override fun onBackPressed() = findViewById<PlayerView>(R.id.player_reverseCast).finishReverseCast(false)

    override fun onStartShare() {}

    override fun onStopShare() {}

    override fun onPauseShare() {}

    override fun onResumeShare() = finish()
}
