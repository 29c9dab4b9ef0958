// Stand-in for the outside support-chat widget that the regional settings name (no chat provider can
// be reached here): a plain view that shows the chat's name and id and says the chat is not available.
package chat.provider

import android.content.Context
import android.widget.TextView
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.dto.chat.Chat

class ChatProviderView(context: Context, chat: Chat) : TextView(context) {
    init {
        text = context.getString(R.string.chat_not_available, chat.name, chat.id)
    }
}
