/*
 * Builds the settings screen from one layout and binds each row to a value kept in the default
 * MMKV store. Every switch row is wired the same way: tapping the row flips the switch, the
 * switch's change listener writes the new value, and the stored value is loaded into the switch
 * only after that listener is attached. The display row opens an option dialog and re-reads its
 * labels from MMKV when that dialog is dismissed. Cache clearing runs off the main thread after
 * the user confirms. Which rows are visible depends on PhoneUtil.isAsianLan() and on fixed hiding
 * of the debug rows.
 */
package com.ralnedex.lingoskill.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import cn.lingodeer.plus.R
import com.afollestad.materialdialogs.MaterialDialog
import app.game.levels.GameDownloadViewModel
import com.ralnedex.lingoskill.unity.ActionBarUtil
import com.ralnedex.lingoskill.unity.DailyMissionAlarmSetter
import com.ralnedex.lingoskill.unity.FileUtil
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.GlideUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.tencent.mmkv.MMKV
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SettingsFragment : Fragment(){

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val ctx = requireActivity()
        val viewModel = ViewModelProvider(ctx)[GameDownloadViewModel::class.java]

        // Needs the host activity to be an AppCompatActivity; any other host makes this cast
        // throw.
        ActionBarUtil.setupActionBarForFragment(getString(R.string.settings), ctx as AppCompatActivity, view)

        // Fills the display labels before any dialog opens, so the row shows the stored choice
        // when it is first drawn.
        updateDisplayLabels()
        requireView().findViewById<LinearLayout>(R.id.ll_setting_display).setOnClickListener {
            val dialog = GameUtil.showDisplayOption(requireContext())
            // The labels are read again from MMKV on dismiss, so a choice stored while the dialog
            // was open appears once it closes.
            dialog.setOnDismissListener {
                updateDisplayLabels()
            }
        }


        requireView().findViewById<LinearLayout>(R.id.ll_setting_clear_cache).setOnClickListener {
            val dialog = MaterialDialog(requireContext())
            dialog.message(R.string.erase_cache_warn)
            dialog.positiveButton(R.string.ok) {
                // Both clearing calls run on an io thread. Success does nothing, and any thrown
                // error is only printed.
                Completable.fromAction {
                    GlideUtil.clearCacheDiskSelf(requireContext())
                    FileUtil.deleteAppCache(requireContext())
                }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({

                    }, Throwable::printStackTrace)
                // The confirm dialog closes at once and does not wait for the clearing to finish.
                it.dismiss()
            }
            dialog.negativeButton(R.string.cancel) {
                it.dismiss()
            }
            dialog.show()
        }
        // Flipping the switch goes through the switch's change listener below, so a tap on the row
        // and a tap on the switch take the same path.
        requireView().findViewById<LinearLayout>(R.id.ll_daily_mission_reminder).setOnClickListener {
            requireView().findViewById<Switch>(R.id.switch_daily_mission).apply {
                this.isChecked = !requireView().findViewById<Switch>(R.id.switch_daily_mission).isChecked
            }
        }
        // Stores the new state first and then adds or cancels the daily alarm. The isChecked read
        // inside the listener already equals the new value p1.
        requireView().findViewById<Switch>(R.id.switch_daily_mission).setOnCheckedChangeListener { p0, p1 ->
            MMKV.defaultMMKV().encode("daily_mission_reminder", p1)
            if (requireView().findViewById<Switch>(R.id.switch_daily_mission).isChecked) {
                DailyMissionAlarmSetter.addAlarm(requireContext())
            } else {
                DailyMissionAlarmSetter.closeAlarm(requireContext())
            }
        }
        // The listener is already attached here. If the stored value differs from the switch's
        // current state, this line also writes the value back and calls addAlarm or closeAlarm;
        // the stored value is true when nothing has been stored.
        requireView().findViewById<Switch>(R.id.switch_daily_mission).apply {
            this.isChecked = MMKV.defaultMMKV().decodeBool("daily_mission_reminder", true)
        }

        // The learn section header and the display row are always shown together or hidden
        // together.
        if (PhoneUtil.isAsianLan()) {
            requireView().findViewById<TextView>(R.id.tv_section_learn).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_setting_display).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tv_section_learn).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_setting_display).visibility = View.GONE
        }

        // These three debug rows are always hidden, but their listeners and switch states below
        // are still set up.
        requireView().findViewById<LinearLayout>(R.id.ll_debug_switch_locale).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_debug_pay_now).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_debug_alex_deer).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_debug_pay_now).setOnClickListener {
            requireView().findViewById<Switch>(R.id.switch_pay_now).apply {
                this.isChecked = !requireView().findViewById<Switch>(R.id.switch_pay_now).isChecked
            }
        }
        // Follows the same pattern as the reminder switch, but only the is_debug_purchase flag is
        // written; the flag defaults to false.
        requireView().findViewById<Switch>(R.id.switch_pay_now).setOnCheckedChangeListener { compoundButton, b ->
            MMKV.defaultMMKV().encode("is_debug_purchase", b)
        }
        requireView().findViewById<Switch>(R.id.switch_pay_now).apply {
            this.isChecked = MMKV.defaultMMKV().decodeBool("is_debug_purchase", false)
        }
        requireView().findViewById<LinearLayout>(R.id.ll_debug_switch_locale).setOnClickListener {
            // Shows the locale from the resources' current configuration in a short toast.
            Toast.makeText(context, "current locale = ${resources.configuration.locale}", Toast.LENGTH_SHORT).show()
        }
        requireView().findViewById<LinearLayout>(R.id.ll_debug_alex_deer).setOnClickListener {
            requireView().findViewById<Switch>(R.id.switch_debug_alex_deer).apply {
                this.isChecked = !requireView().findViewById<Switch>(R.id.switch_debug_alex_deer).isChecked
            }
        }
        requireView().findViewById<Switch>(R.id.switch_debug_alex_deer).setOnCheckedChangeListener { compoundButton, b ->
            MMKV.defaultMMKV().encode("is_debug_alex_deer", b)
        }
        requireView().findViewById<Switch>(R.id.switch_debug_alex_deer).apply {
            // Unlike the purchase flag, is_debug_alex_deer defaults to true when nothing is
            // stored.
            this.isChecked = MMKV.defaultMMKV().decodeBool("is_debug_alex_deer", true)
        }
    }

    // Shows the display option title and the chosen item for the current course language
    fun updateDisplayLabels() {
        // keyLanguage picks the title and item array. The values 1, 2 and 0 select the jp, kr and
        // cn resources. Any other value, including the -1 default, leaves both labels unchanged.
        val locale = MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)
        if (locale == 1L) {
            requireView().findViewById<TextView>(R.id.tv_display_title).setText(getString(R.string.jp_display_title))
            // The stored jp_display value is used directly as an index into jp_display_item, with
            // a default of 1.
            requireView().findViewById<TextView>(R.id.tv_display_subtitle).text = resources.getStringArray(R.array.jp_display_item)[MMKV.defaultMMKV().decodeInt("jp_display", 1)]
        } else if (locale == 2L) {
            requireView().findViewById<TextView>(R.id.tv_display_title).setText(getString(R.string.kr_display_title))
            // For example, keyLanguage 2 with nothing stored under kr_display shows item 0 of
            // kr_display_item, while the jp and cn branches default to item 1.
            requireView().findViewById<TextView>(R.id.tv_display_subtitle).text = resources.getStringArray(R.array.kr_display_item)[MMKV.defaultMMKV().decodeInt("kr_display", 0)]
        } else if (locale == 0L) {
            requireView().findViewById<TextView>(R.id.tv_display_title).setText(getString(R.string.cn_display_title))
            requireView().findViewById<TextView>(R.id.tv_display_subtitle).text = resources.getStringArray(R.array.cn_display_item)[MMKV.defaultMMKV().decodeInt("cn_display", 1)]
        }
    }
}
