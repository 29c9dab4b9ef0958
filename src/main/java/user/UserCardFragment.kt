/*
 * Lists the stored client's QR code and bar code as text rows in the shared list layout, each
 * formatted through its own string. A code the client lacks gives no row, and with no stored
 * client the list is empty. The toolbar's navigation pops this screen off the parent manager's
 * back stack.
 */
package user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapter.TextRowAdapter
import base.BaseFragment
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.pref.UserPref
import com.norneno.domain.di.component.AppComponent
import com.norneno.presentation.base.view.toolbar.FSToolbar

/**
 * The client's card: its QR code and bar code, as text.
 */
class UserCardFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val toolbar = view.findViewById<FSToolbar>(R.id.list_toolbar)
        toolbar.setTitle(R.string.personal_client_cart)
        toolbar.navigationClickListener = { parentFragmentManager.popBackStack() }
        val client = UserPref.getClient()
        // The rows are plain strings, so the text lambda only casts them.
        view.findViewById<RecyclerView>(R.id.list_recycler).adapter = TextRowAdapter(text = { it as String }).apply {
            items = listOfNotNull(
                client?.qrCode?.let { getString(R.string.user_card_qr, it) },
                client?.barCode?.let { getString(R.string.user_card_bar, it) },
            )
        }
    }
}
