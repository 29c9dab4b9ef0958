/*
 * Second step of sign-in. It reuses the fragment_auth layout with the name field hidden, shows a
 * message naming the phone and whether the code comes by call or by SMS, and takes a numeric code.
 * The button stores the code in the AuthDto from the arguments and sends it as a "confirm"
 * AuthCommand. A response that carries data goes on to openConfirmation with the same AuthDto.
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
import com.norneno.data.dto.auth.AuthMethodTypes
import com.norneno.data.ws.response.AuthSessionResponse
import com.norneno.domain.background.callback.ErrorLoadCallback
import com.norneno.domain.command.AuthCommand
import com.norneno.domain.di.component.AppComponent

/**
 * Sign-in: the code sent by SMS, or told by a call.
 */
class AuthCodeFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_auth, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // ARG_AUTH must be set; without it the !! fails here.
        val auth = requireArguments().getParcelable<AuthDto>(ARG_AUTH)!!
        // Any current method other than CALL_CODE, including none, gets the SMS message.
        val message = if (auth.methods?.current == AuthMethodTypes.CALL_CODE) R.string.auth_call_code_message else R.string.auth_sms_code_message
        view.findViewById<TextView>(R.id.auth_message).text = getString(message, auth.phone)
        view.findViewById<View>(R.id.auth_name).visibility = View.GONE
        val code = view.findViewById<EditText>(R.id.auth_input)
        code.setHint(R.string.auth_code)
        code.inputType = InputType.TYPE_CLASS_NUMBER
        val button = view.findViewById<TextView>(R.id.auth_button)
        button.setText(R.string.auth_sign_in)
        button.setOnClickListener {
            // The code is written into the AuthDto read from the arguments, and each tap takes the
            // latest text.
            auth.code = code.text.toString()
            val callback = ErrorLoadCallback<AuthSessionResponse>()
            callback.onSuccess = { result -> result.data?.let { openConfirmation(auth, it) } }
            controller.execute(AuthCommand("confirm", auth), callback)
        }
    }
}
