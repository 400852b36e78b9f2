package app.game.ui

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import cn.lingodeer.plus.R
import com.google.gson.JsonParser
import com.ralnedex.lingoskill.http.`object`.LingoResponse
import io.reactivex.functions.Consumer

/**
 * The ufeedback reply: on status 0 the user hears it was sent and the form closes.
 */
class FeedbackSuccessConsumer(private val fragment: Fragment) : Consumer<LingoResponse> {
    override fun accept(t: LingoResponse) {
        if (JsonParser.parseString(t.body).asJsonObject["status"].asInt == 0) {
            Toast.makeText(fragment.requireContext(), R.string.success, Toast.LENGTH_SHORT).show()
            Navigation.findNavController(fragment.requireView()).navigateUp()
        }
    }
}
