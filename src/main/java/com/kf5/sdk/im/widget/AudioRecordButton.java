/*
 * Hold-to-talk voice button. A press switches the button to its recording look, and once the
 * AudioRecorder calls onRecordStart, a dialog opens and a background thread advances recordSeconds
 * every 100 ms. Each tick is handled on uiHandler, which updates the dialog's level image and
 * countdown and ends the session at the 60-second cap. Moving the finger outside the button
 * toggles a cancel state. On release the file goes to the AudioFinishListener, or is cancelled or
 * rejected as too short. resetRecordState runs at every end point, because it stops the timer loop
 * and clears the flags the next press depends on.
 */
package com.kf5.sdk.im.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.ResourceDrawables;
import app.res.ResourceIds;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.StringRes;
import lib.support.core.audio.dialog.DialogManager;
import lib.support.core.audio.recorder.AudioRecorder;
import lib.support.core.helper.media.RecorderMode;
import lib.text.format.helper.StringHelper;

public final class AudioRecordButton extends Button implements AudioRecorder.AudioRecorderCallback {
    public DialogManager dialogManager;
    public AudioRecorder recorder;

    public AudioFinishListener audioFinishListener;
    /**
     * Holds one of the STATE_* values and starts at STATE_NORMAL; inside this class it is changed
     * only through changeState.
     */
    public int recordState = 1;


    /**
     * Volatile because the timer thread polls it to decide when to stop while the UI thread writes
     * it; it is set true when onRecordStart's message is handled and false in resetRecordState.
     */
    public volatile boolean isRecording = false;


    private static final int STATE_NORMAL = 1;

    private static final int STATE_RECORDING = 2;

    private static final int STATE_WANT_TO_CANCEL = 3;

    /**
     * True while a move has left the allowed area; while set, ticks skip the level image and
     * countdown updates.
     */
    public boolean isCanceled = false;


    // Touches further than this above or below the button count as cancelling
    private static final int DISTANCE_Y_CANCEL = 50;

    /**
     * Checked on ACTION_UP and ACTION_CANCEL to decide whether a session needs finishing or
     * cancelling; this class itself only clears it, in resetRecordState.
     */
    public boolean isStarted;


    /**
     * Elapsed seconds, advanced by the timer thread in 0.1 steps and read on the UI thread, hence
     * volatile; repeated float additions drift slightly from exact tenths.
     */
    public volatile float recordSeconds = 0;


    private static final int MSG_AUDIO_PREPARED = 0x110;
    private static final int MSG_VOICE_CHANGED = 0x111;
    private static final int MSG_DIALOG_DISMISS = 0x112;
    private static final int MAX_RECORD_SECONDS = 60;

    /**
     * Loops until isRecording turns false, so it ends within one 100 ms sleep after
     * resetRecordState; it posts a message rather than touching views, because views must be
     * updated on the handler's thread.
     */
    public Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            while (isRecording) {
                try {
                    Thread.sleep(100);
                    recordSeconds += 0.1F;
                    uiHandler.sendEmptyMessage(MSG_VOICE_CHANGED);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };


    /**
     * The no-argument Handler constructor binds it to the Looper of the thread that constructs the
     * view, so work from the recorder callback and the timer thread reaches the views through it.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUDIO_PREPARED: {
                    DialogManager manager = dialogManager;
                    // A fresh Dialog and its views are built on every start and stored in the
                    // manager's fields, which changeState and onTouchEvent later read.
                    manager.dialog = new Dialog(manager.context, ResourceStyles.KF5Theme_audioDialog);
                    View view = LayoutInflater.from(manager.context).inflate(ResourceLayouts.kf5_dialog_manager, null);
                    manager.dialog.setContentView(view);
                    manager.iconView = (ImageView) manager.dialog.findViewById(ResourceIds.kf5_dialog_icon);
                    manager.voiceView = (ImageView) manager.dialog.findViewById(ResourceIds.kf5_dialog_voice);
                    manager.labelView = (TextView) manager.dialog.findViewById(ResourceIds.kf5_recorder_dialogtext);
                    manager.dialog.show();
                    // isRecording must be true before the thread starts, or the timer loop would
                    // exit at once.
                    isRecording = true;
                    new Thread(timerRunnable).start();
                    break;
                }
                case MSG_VOICE_CHANGED: {
                    // Truncated remaining time: at recordSeconds 52.3 this is (int) 7.7 = 7, and
                    // it drops to 0 once recordSeconds passes 59.
                    int remainderTime = (int) (MAX_RECORD_SECONDS - recordSeconds);
                    if (!isCanceled) {
                        // Map the current amplitude onto the voice level drawables 1..7
                        int voiceLevel = 1;
                        if (recorder.isPrepared) {
                            try {
                                // Integer math gives 1 + amplitude * 7 / 32768: an amplitude of
                                // 16384 yields 1 + 3 = 4, and any value below 32768 stays at most
                                // 7. An exception leaves the level at 1.
                                voiceLevel = 1 + recorder.mediaRecorder.getMaxAmplitude() * 7 / 32768;
                            } catch (Exception ignored) {
                            }
                        }
                        Dialog dialog = dialogManager.dialog;
                        if (dialog != null && dialog.isShowing()) {
                            // The drawable is found by name, kf5_voice plus the level, so one must
                            // exist for each level from 1 to 7.
                            int identifier = dialogManager.context.getResources()
                                    .getIdentifier(StringHelper.concat("kf5_voice", voiceLevel), "drawable", dialogManager.context.getPackageName());
                            dialogManager.voiceView.setImageResource(identifier);
                        }
                        // The countdown text appears only when fewer than 10 whole seconds remain.
                        if (remainderTime < 10) {
                            dialogManager.updateTimeText(StringHelper.builder("还可以说").append((int) (MAX_RECORD_SECONDS - recordSeconds)).append("s").toString());
                        }
                    }
                    // The cap ends the session as a release would: the recording is kept in the
                    // recording state and discarded in the cancel state. This check runs even
                    // while isCanceled is set.
                    if (remainderTime == 0) {
                        if (recordState == STATE_RECORDING) {
                            dialogManager.dismiss();
                            recorder.finish();
                            if (audioFinishListener != null) {
                                audioFinishListener.onAudioFinished(recordSeconds, recorder.filePath);
                            }
                        } else if (recordState == STATE_WANT_TO_CANCEL) {
                            recorder.cancel();
                            dialogManager.dismiss();
                        }
                        resetRecordState();
                    }
                    break;
                }
                // Posted with a 500 ms delay after a too-short release, so the warning stays
                // visible briefly.
                case MSG_DIALOG_DISMISS:
                    dialogManager.dismiss();
                    break;
            }
        }
    };

    public AudioRecordButton(Context context) {
        this(context, null);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        dialogManager = new DialogManager(getContext());
        recorder = AudioRecorder.getInstance(RecorderMode.DEFAULT);
        // Registering as the callback is what lets onRecordStart open the dialog and start the
        // timer.
        recorder.callback = this;
    }


    public interface AudioFinishListener {
        void onAudioFinished(float recordSeconds, String filePath);
    }


    public void setAudioFinishRecorderListener(AudioFinishListener listener) {
        audioFinishListener = listener;
    }

    @Override
    public void onRecordStart() {
        uiHandler.sendEmptyMessage(MSG_AUDIO_PREPARED);
    }

    @Override
    public boolean onPreDraw() {
        return true;
    }


    /**
     * Returns every flag to its idle value. Clearing isRecording ends the timer loop, and zeroing
     * recordSeconds makes the next session's count and cap start from 0.
     */
    public final void resetRecordState() {
        isCanceled = false;
        isRecording = false;
        changeState(STATE_NORMAL);
        isStarted = false;
        recordSeconds = 0;
    }


    /**
     * Does nothing when the state is unchanged, so repeated ACTION_MOVE events inside one zone
     * don't reapply the background, text and dialog views.
     */
    public final void changeState(int state) {
        if (recordState != state) {
            recordState = state;
            switch (state) {
                case STATE_NORMAL:
                    setBackgroundResource(ResourceDrawables.kf5_button_record_normal);
                    setText(StringRes.kf5_hold_to_speak);
                    break;
                case STATE_RECORDING:
                    setBackgroundResource(ResourceDrawables.kf5_button_recording);
                    setText(StringRes.kf5_release_to_cancel);
                    // Clears the countdown text when coming back from the cancel state; this is
                    // skipped until recording has actually begun.
                    if (isRecording) {
                        dialogManager.updateTimeText("");
                    }
                    break;
                case STATE_WANT_TO_CANCEL:
                    setBackgroundResource(ResourceDrawables.kf5_button_recording);
                    setText(StringRes.kf5_leave_to_cancel);
                    Dialog dialog = dialogManager.dialog;
                    // The dialog is changed only if it is showing; before the first start
                    // callback, dialogManager.dialog can still be null.
                    if (dialog != null && dialog.isShowing()) {
                        dialogManager.iconView.setVisibility(View.VISIBLE);
                        dialogManager.voiceView.setVisibility(View.GONE);
                        dialogManager.labelView.setVisibility(View.VISIBLE);
                        dialogManager.iconView.setImageResource(ResourceDrawables.kf5_voice_cancel);
                        dialogManager.labelView.setText(StringRes.kf5_leave_to_cancel);
                    }
                    break;
            }
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {


        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        int stateValue = 1;


        switch (action) {
            case MotionEvent.ACTION_DOWN:
                changeState(STATE_RECORDING);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored until the recorder has started, so the cancel state can't be
                // entered before the dialog shows.
                if (isRecording) {
                    boolean isOverBounds = x < 0 || x > getWidth();
                    // A touch counts as cancelling once it leaves the button sideways or goes more
                    // than 50 px beyond the top or bottom. With height 120, y = 175 exceeds 170
                    // and cancels, while y = -40 still records.
                    boolean isOverCollapse = y < -DISTANCE_Y_CANCEL || y > getHeight() + DISTANCE_Y_CANCEL;

                    if (isOverBounds || isOverCollapse) {
                        isCanceled = true;
                        stateValue = 1;
                    } else {
                        isCanceled = false;
                        stateValue = 0;
                    }
                    if (stateValue != 0) {
                        changeState(STATE_WANT_TO_CANCEL);
                    } else {
                        changeState(STATE_RECORDING);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // The recorder is cancelled only if a session began, but the state is reset in
                // every case.
                if (isStarted || isRecording) {
                    recorder.cancel();
                    dialogManager.dismiss();
                }
                resetRecordState();
                break;
            case MotionEvent.ACTION_UP:
                if (isStarted) {
                    // Recordings shorter than one second are discarded
                    final boolean isTooShort = recordSeconds < 0.99999F;
                    if (isRecording && !isTooShort) {
                        if (recordState == STATE_RECORDING) {
                            dialogManager.dismiss();
                            recorder.finish();
                            if (audioFinishListener != null) {
                                audioFinishListener.onAudioFinished(recordSeconds, recorder.filePath);
                            }
                        } else if (recordState == STATE_WANT_TO_CANCEL) {
                            recorder.cancel();
                            dialogManager.dismiss();
                        }
                    } else {
                        // Reached for too-short recordings and also when the finger lifts before
                        // the start callback, while isRecording is still false; the recorder is
                        // cancelled either way.
                        Dialog dialog = dialogManager.dialog;
                        if (dialog != null && dialog.isShowing()) {
                            dialogManager.iconView.setVisibility(View.VISIBLE);
                            dialogManager.voiceView.setVisibility(View.GONE);
                            dialogManager.labelView.setVisibility(View.VISIBLE);
                            dialogManager.iconView.setImageResource(ResourceDrawables.kf5_voice_to_short);
                            dialogManager.labelView.setText(StringRes.kf5_voice_duration_short);
                        }
                        recorder.cancel();
                        // Only the dismissal waits 500 ms; resetRecordState below runs at once.
                        uiHandler.sendEmptyMessageDelayed(MSG_DIALOG_DISMISS, 500);
                    }
                    resetRecordState();
                } else {
                    // With no started session, only the state is reset and the event goes straight
                    // to the Button's default handling.
                    resetRecordState();
                    return super.onTouchEvent(event);
                }
                break;
        }

        return super.onTouchEvent(event);
    }
}
