/*
 * Shows the stored client at once, then loads the client from the server and shows it again. Save
 * sends the edited name and birthday through GetClientCommand, and the answer is handled the same
 * way. Every answer that carries a client replaces the stored one and rebuilds the side menu.
 * Sign-out asks first, then clears the session id and has a ProfileFragment parent rebuild its
 * content.
 */
package user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import base.BaseFragment
import com.NorneNo.KurskRollStreet.R
import com.google.gson.JsonObject
import com.norneno.data.dto.Client
import com.norneno.data.pref.UserPref
import com.norneno.data.ws.response.ClientResponse
import com.norneno.domain.background.callback.ErrorLoadCallback
import com.norneno.domain.command.GetClientCommand
import com.norneno.domain.di.component.AppComponent
import com.norneno.presentation.feature.main.activity.MainActivity
import dialogs.addButton
import dialogs.addCloseButton
import profile.ProfileFragment
import screens.Screens
import utils.format
import utils.getRouter
import utils.showMessageRes

/**
 * The client's account: the details the server keeps, name and birthday to edit, and the way to
 * the card, the bonuses, the saved addresses and the sign-out.
 */
class UserFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_user, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The stored client fills the fields while the request runs; with none stored, they keep
        // the layout's content.
        UserPref.getClient()?.let { show(view, it) }
        load(GetClientCommand())
        view.findViewById<View>(R.id.user_save).setOnClickListener {
            // Both fields are sent exactly as typed, and the birthday gets no format check here.
            val changes = JsonObject().apply {
                addProperty("name", view.findViewById<EditText>(R.id.user_name).text.toString())
                addProperty("date_of_birth", view.findViewById<EditText>(R.id.user_birthday).text.toString())
            }
            load(GetClientCommand(changes))
        }
        view.findViewById<View>(R.id.user_card).setOnClickListener { getRouter().navigate(Screens.userCard(), false) }
        view.findViewById<View>(R.id.user_bonuses).setOnClickListener { getRouter().navigate(Screens.bonuses(), false) }
        view.findViewById<View>(R.id.user_addresses).setOnClickListener { getRouter().navigate(Screens.addresses(), false) }
        view.findViewById<View>(R.id.user_sign_out).setOnClickListener {
            requireActivity().showMessageRes(R.string.user_sign_out_question, true) {
                addButton(R.string.user_sign_out) {
                    // Only a ProfileFragment parent redraws. Under any other parent, this screen
                    // stays shown after the session id is cleared.
                    UserPref.saveSessionId(null)
                    (parentFragment as? ProfileFragment)?.showAccount()
                }
                addCloseButton {}
            }
        }
    }

    /**
     * The answer is stored as the client, so the side menu and the bonuses read it.
     */
    private fun load(command: GetClientCommand) {
        val callback = ErrorLoadCallback<ClientResponse>()
        // An answer without data changes nothing: not the store, not the fields, not the menu.
        callback.onSuccess = { result ->
            result.data?.let { client ->
                UserPref.setClient(client)
                // The view may be gone by the time the answer arrives. The client is still stored
                // and the menu still rebuilt.
                view?.let { show(it, client) }
                (activity as? MainActivity)?.buildSideMenu()
            }
        }
        controller.execute(command, callback)
    }

    private fun show(view: View, client: Client) {
        view.findViewById<EditText>(R.id.user_name).setText(client.name)
        view.findViewById<EditText>(R.id.user_birthday).setText(client.dateOfBirth)
        // The phone, gender and promo code lines appear only when set. The balance line always
        // appears, as 0.0 when absent. For example, a client with a phone and no gender or promo
        // code gets two lines: the phone and the balance.
        view.findViewById<TextView>(R.id.user_info).text = listOfNotNull(
            client.phone?.number?.let { getString(R.string.user_field, getString(R.string.personal_info_mobile), it) },
            client.gender?.let { getString(R.string.user_field, getString(R.string.gender), getString(it.hintRes)) },
            client.promoCode?.let { getString(R.string.user_field, getString(R.string.bonus_referral_code), it) },
            getString(R.string.user_field, getString(R.string.bonus_balance), (client.balance ?: 0.0).format()),
        ).joinToString("\n")
    }
}
