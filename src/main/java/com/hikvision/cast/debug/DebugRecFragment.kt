/*
 * Builds a debug screen for recording settings. It lists the device's AVC video and AAC audio
 * encoders in two spinners, and binds radio buttons and a switch to recording options held by
 * RTDataManager. onViewCreated calls initRecorder, which starts one launchTimedIo block for each
 * encoder type. Each block looks up the encoders and the stored encoder name, then a nested block
 * either fills the spinner or, when the lookup gives null, hides the spinner and shows a
 * not-supported label. Radio buttons and the switch are first set from stored state and then given
 * listeners that write later changes back.
 */
package com.hikvision.cast.debug

import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.SpinnerAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.hikvision.basic.utils.UserSharedPreferences
import com.hikvision.cast.manager.RTDataManager
import com.hikvision.recorder.CodecUtils
import app.dialog.ToastUtils
import app.thread.launchTimedDefault
import app.thread.launchTimedIo
import app.log2.Logger
import lib.app.screen.cast.main.R

/**
 * 投屏录屏信息
 */
class DebugRecFragment : Fragment() {

    private lateinit var rootView: View

    /**
     * Set by the video lookup in initRecorder and null until then. The spinner listener indexes it
     * by position, so it must stay in the order used to build the adapter.
     */
    private var videoEncoders: Array<MediaCodecInfo>? = null
    /**
     * Set by the audio lookup, and used the same way as videoEncoders by the AAC spinner's
     * listener.
     */
    private var audioEncoders: Array<MediaCodecInfo>? = null

    /**
     * Keeps the array order, so adapter position i names the codec at index i, which both
     * selection listeners rely on.
     */
    private fun Array<MediaCodecInfo>.asString(): Array<String> =
            Array(size) { this[it].name }

    /**
     * requireContext throws when the fragment is not attached, so this is only called from the
     * blocks started by initRecorder while a view exists.
     */
    private fun Array<MediaCodecInfo>.adapter(): SpinnerAdapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item,
                    this.asString()).apply {
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }

    /**
     * The two encoder blocks are launched independently, so either spinner may be filled first.
     * The radio buttons and the switch are set up directly in this call, without waiting for
     * either block.
     */
    private fun initRecorder() {
        launchTimedIo {
            videoEncoders = CodecUtils.findEncoders(MediaFormat.MIMETYPE_VIDEO_AVC)
            // The name saved by an earlier selection decides which spinner item starts selected.
            val name = UserSharedPreferences.instance.getString("_key_encoder_name_video_avc", "")
            var select = 0
            // The loop stops at the first match, so if a name appears twice the first position
            // wins. Example: encoders [A, B, C] with stored name B give select = 1. A stored name
            // that matches nothing leaves select at 0, the first encoder.
            for (i in 0 until (videoEncoders?.size ?: 0)) {
                if (name == videoEncoders?.get(i)?.name) {
                    select = i
                    break
                }
            }
            // The spinner is filled in a nested launchTimedDefault block after the lookup.
            // requireView there needs the fragment's view to still exist when the block runs.
            launchTimedDefault {
                if (videoEncoders != null) {
                    val arrayAdapter = videoEncoders!!.adapter()
                    requireView().findViewById<AppCompatSpinner>(R.id.spn_avcEncoder).apply {
                        adapter = arrayAdapter
                        // Restores the stored choice; select is 0 when no stored name matched.
                        setSelection(select, true)
                        onItemSelectedListener =
                                object : AdapterView.OnItemSelectedListener {
                                    override fun onItemSelected(
                                        parent: AdapterView<*>?,
                                        view: View?,
                                        position: Int,
                                        id: Long
                                    ) {
                                        // total is the encoder count, or -1 when the array is
                                        // null. Positions above it return before anything is
                                        // logged or stored.
                                        val total = videoEncoders?.size ?: -1
                                        if (position > total) {
                                            //不存在
                                            return
                                        }
                                        // Falls back to an empty string when the array or entry is
                                        // null, and that value still goes through the log, toast
                                        // and preference write below.
                                        val encoderName = videoEncoders?.get(position)?.name ?: ""
                                        Logger.debug(
                                            "Cast.J.Debug",
                                            "视频编码器数量:$total, 当前选中:$encoderName"
                                        )
                                        ToastUtils.show("切换编码至：${encoderName}")
                                        // Stored under the same key read at the start of this
                                        // block, so the choice is selected again the next time the
                                        // screen is built.
                                        UserSharedPreferences.instance.putString("_key_encoder_name_video_avc", encoderName)
                                    }

                                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                                }
                    }
                } else {
                    // A null lookup result removes the spinner from the layout and shows the
                    // not-supported label in its place.
                    requireView().findViewById<AppCompatSpinner>(R.id.spn_avcEncoder).apply {
                        visibility = View.GONE
                    }
                    requireView().findViewById<TextView>(R.id.tv_avcEncoderNotSupport).apply {
                        visibility = View.VISIBLE
                    }
                }
            }
        }

        // Same flow as the video block above, but for AAC encoders, with their own preference key,
        // spinner and label. It also logs every found encoder name.
        launchTimedIo {
            audioEncoders = CodecUtils.findEncoders(MediaFormat.MIMETYPE_AUDIO_AAC)
            val name = UserSharedPreferences.instance.getString("_key_encoder_name_audio_aac", "")
            var select = 0
            for (i in 0 until (audioEncoders?.size ?: 0)) {
                if (name == audioEncoders?.get(i)?.name) {
                    select = i
                    break
                }
            }
            Logger.debug("Cast.J.Debug", "音频编码器: " + audioEncoders?.joinToString { it.name })
            launchTimedDefault {
                if (audioEncoders != null) {
                    val arrayAdapter = audioEncoders!!.adapter()
                    requireView().findViewById<AppCompatSpinner>(R.id.spn_aacEncoder).apply {
                        adapter = arrayAdapter
                        setSelection(select, true)
                        onItemSelectedListener =
                                object : AdapterView.OnItemSelectedListener {
                                    override fun onItemSelected(
                                        parent: AdapterView<*>?,
                                        view: View?,
                                        position: Int,
                                        id: Long
                                    ) {
                                        val total = audioEncoders?.size ?: -1
                                        if (position > total) {
                                            //不存在
                                            return
                                        }
                                        val encoderName = audioEncoders?.get(position)?.name ?: ""
                                        Logger.debug(
                                            "Cast.J.Debug",
                                            "音频编码器数量:$total, 当前选中:$encoderName"
                                        )
                                        ToastUtils.show("切换编码至：${encoderName}")
                                        UserSharedPreferences.instance.putString("_key_encoder_name_audio_aac", encoderName)
                                    }

                                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                                }
                    }
                } else {
                    requireView().findViewById<AppCompatSpinner>(R.id.spn_aacEncoder).apply {
                        visibility = View.GONE
                    }
                    requireView().findViewById<TextView>(R.id.tv_aacEncoderNotSupport).apply {
                        visibility = View.VISIBLE
                    }
                }
            }
        }

        // Any stored record mode other than 1 shows the codec button checked. The listeners below
        // are attached only after this.
        if (RTDataManager.INSTANCE.getRecordMode() == 1) {
            requireView().findViewById<AppCompatRadioButton>(R.id.rb_eglMode).apply {
                isChecked = true
            }
        } else {
            requireView().findViewById<AppCompatRadioButton>(R.id.rb_codecMode).apply {
                isChecked = true
            }
        }
        requireView().findViewById<AppCompatRadioButton>(R.id.rb_eglMode).apply {
            // Reacts only when the button becomes checked, so unchecking writes nothing. Choosing
            // EGL mode stores mode 1 and shows the EGL timestamp options.
            setOnCheckedChangeListener { _, b ->
                if (b) {
                    RTDataManager.INSTANCE.setUpRecordMode(1)
                    requireView().findViewById<ConstraintLayout>(R.id.layout_eglTimeStamp)
                        .apply {
                            visibility = View.VISIBLE
                        }
                }
            }
        }
        requireView().findViewById<AppCompatRadioButton>(R.id.rb_codecMode).apply {
            // Choosing codec mode stores mode 2 and hides the EGL timestamp options.
            setOnCheckedChangeListener { _, b ->
                if (b) {
                    RTDataManager.INSTANCE.setUpRecordMode(2)
                    requireView().findViewById<ConstraintLayout>(R.id.layout_eglTimeStamp)
                        .apply {
                            visibility = View.GONE
                        }
                }
            }
        }

        // Mode 0 checks rb_eglDefault, 1 checks rb_eglSf and 2 checks rb_eglH264. Any other value
        // leaves all three unchecked.
        when (RTDataManager.INSTANCE.getEglTimestampMode()) {
            0 -> requireView().findViewById<AppCompatRadioButton>(
                R.id.rb_eglDefault
            ).apply {
                isChecked = true
            }
            1 -> requireView().findViewById<AppCompatRadioButton>(
                R.id.rb_eglSf
            ).apply {
                isChecked = true
            }
            2 -> requireView().findViewById<AppCompatRadioButton>(
                R.id.rb_eglH264
            ).apply {
                isChecked = true
            }
        }
        // These listeners hold no state, so one shared instance of each serves every fragment.
        // Each writes its timestamp mode only when its own button becomes checked.
        requireView().findViewById<AppCompatRadioButton>(R.id.rb_eglDefault).apply {
            setOnCheckedChangeListener(EglDefaultModeListener.getInstance())
        }
        requireView().findViewById<AppCompatRadioButton>(R.id.rb_eglH264).apply {
            setOnCheckedChangeListener(EglH264ModeListener.getInstance())
        }
        requireView().findViewById<AppCompatRadioButton>(R.id.rb_eglSf).apply {
            setOnCheckedChangeListener(EglSfModeListener.getInstance())
        }

        // The stored state is shown before the listener is attached, so restoring it writes nothing.
        requireView().findViewById<SwitchCompat>(R.id.sw_recordPref).apply {
            isChecked = RTDataManager.INSTANCE.getRecordPref()
            setOnCheckedChangeListener(RecordPrefListener.getInstance())
        }
    }

    /**
     * Inflates without attaching to container; the fragment manager adds the returned view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_debug_record, container, false)
        return rootView
    }

    /**
     * initRecorder runs here rather than in onCreateView because it finds views through
     * requireView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecorder()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
