// Stand-in for the push messaging service's token (no push service can be reached here): a token
// made on the device the first time it is asked for and kept in the app's preferences.
package push

import android.content.Context
import com.norneno.domain.App
import java.util.UUID

private const val PREFS_NAME = "push"
private const val KEY_TOKEN = "token"

class PushTokenProvider {

    fun getToken(): String {
        val prefs = App.instance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return prefs.getString(KEY_TOKEN, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(KEY_TOKEN, it).apply()
        }
    }
}
