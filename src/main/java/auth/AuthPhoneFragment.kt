/*
 * First step of sign-in. On the shared fragment_auth layout, the input takes a phone number and
 * the name field stays visible. Each tap builds a new AuthDto from the two texts as typed and
 * sends it as a "send_code" AuthCommand. When the response carries data, openConfirmation gets the
 * AuthDto and that data.
 */
package auth

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import base.BaseFragment
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.dto.auth.AuthDto
import com.norneno.data.ws.response.AuthSessionResponse
import com.norneno.domain.background.callback.ErrorLoadCallback
import com.norneno.domain.command.AuthCommand
import com.norneno.domain.di.component.AppComponent

/**
 * Sign-in: the phone number and the name; the server then asks for a confirmation.
 */
class AuthPhoneFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_auth, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.auth_message).setText(R.string.auth_phone_message)
        val phone = view.findViewById<EditText>(R.id.auth_input)
        phone.setHint(R.string.personal_info_mobile)
        // TYPE_CLASS_PHONE selects the phone keyboard; the text is still sent as entered.
        phone.inputType = InputType.TYPE_CLASS_PHONE
        val name = view.findViewById<EditText>(R.id.auth_name)
        val button = view.findViewById<TextView>(R.id.auth_button)
        button.setText(R.string.auth_get_code)
        button.setOnClickListener {
            // Nothing is kept between taps: each one builds a new AuthDto, so later edits are
            // always what gets sent.
            val auth = AuthDto(name = name.text.toString(), phone = phone.text.toString())
            val callback = ErrorLoadCallback<AuthSessionResponse>()
            callback.onSuccess = { result -> result.data?.let { openConfirmation(auth, it) } }
            controller.execute(AuthCommand("send_code", auth), callback)
        }
    }
}
