package auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import base.BaseFragment
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.dto.auth.AuthDto
import com.norneno.data.dto.auth.AuthSession
import com.norneno.data.pref.UserPref
import com.norneno.data.ws.response.AuthSessionResponse
import com.norneno.domain.background.callback.ErrorLoadCallback
import com.norneno.domain.command.AuthCommand
import com.norneno.domain.di.component.AppComponent
import dialogs.addCloseButton
import profile.ProfileFragment
import utils.showMessageRes

internal const val ARG_AUTH = "auth"

/**
 * Sign-in confirmed outside the app: by a call to the number the server gave, or by its link.
 */
class LoginFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_auth, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val auth = requireArguments().getParcelable<AuthDto>(ARG_AUTH)!!
        view.findViewById<TextView>(R.id.auth_message).text =
            auth.link?.let { getString(R.string.auth_link_message, it) } ?: getString(R.string.auth_call_message, auth.callPhone)
        view.findViewById<View>(R.id.auth_input).visibility = View.GONE
        view.findViewById<View>(R.id.auth_name).visibility = View.GONE
        val button = view.findViewById<TextView>(R.id.auth_button)
        button.setText(R.string.auth_confirmed)
        button.setOnClickListener {
            val callback = ErrorLoadCallback<AuthSessionResponse>()
            callback.onSuccess = { result -> result.data?.let { openConfirmation(auth, it) } }
            controller.execute(AuthCommand("confirm", auth), callback)
        }
    }
}

/**
 * Goes on by the server's answer: a session signs the client in; else the confirmation by the
 * method the answer names opens, a code or a call or a link.
 */
internal fun Fragment.openConfirmation(auth: AuthDto, session: AuthSession) {
    auth.methods = session.methods ?: auth.methods
    val next: Fragment = when {
        session.isSuccess -> {
            UserPref.saveSessionId(session.sessionId)
            (parentFragment as? ProfileFragment)?.showAccount()
            return
        }
        session.isTelegram -> LoginFragment().also {
            auth.clearAddFields()
            auth.setTelegramValues(session.requestId, session.link)
        }
        session.isCallToNumber -> LoginFragment().also {
            auth.clearAddFields()
            auth.setPhoneCallValues(session.requestId, session.callPhone)
        }
        this !is AuthPhoneFragment -> {
            requireActivity().showMessageRes(R.string.auth_waiting, true) { addCloseButton {} }
            return
        }
        else -> AuthCodeFragment()
    }
    next.arguments = Bundle().apply { putParcelable(ARG_AUTH, auth) }
    parentFragmentManager.beginTransaction().replace(id, next).addToBackStack(null).commit()
}
