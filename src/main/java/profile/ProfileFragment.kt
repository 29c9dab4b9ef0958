package profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import auth.AuthPhoneFragment
import base.BaseFragment
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.pref.UserPref
import com.norneno.domain.di.component.AppComponent
import com.norneno.presentation.feature.main.activity.MainActivity
import user.UserFragment

/**
 * The client's profile: the client's account while a session is kept for the chosen country's
 * zone, otherwise the sign-in by phone.
 */
class ProfileFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only on first creation. After a restore, the child manager brings back the shown child,
        // and a replace would discard it.
        if (savedInstanceState == null) showAccount()
    }

    /**
     * Shows the account or the sign-in anew, after a sign-in or a sign-out; the side menu's row
     * takes the client's name.
     */
    fun showAccount() {
        // The whole child back stack is cleared first, so no screen from the previous session
        // remains under the new one.
        childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        childFragmentManager.beginTransaction()
            .replace(R.id.profile_container, if (UserPref.isUserRegistered()) UserFragment() else AuthPhoneFragment())
            .commit()
        (activity as? MainActivity)?.buildSideMenu()
    }
}
