package chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import base.BaseFragment
import chat.provider.ChatProviderView
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.pref.SettingsPref
import com.norneno.domain.di.component.AppComponent
import com.norneno.presentation.base.view.toolbar.FSToolbar

/**
 * The support chat: hosts the chat provider that the regional settings name.
 */
class ChatMainFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(FSToolbar(context).apply { setTitle(R.string.support_chat) })
            SettingsPref.regionalSettings?.chat?.let { addView(ChatProviderView(context, it)) }
        }
}
