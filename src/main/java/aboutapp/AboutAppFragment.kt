/*
 * Fills the about-app screen. The installed version name is read from the package manager and
 * shown at once. Then CheckVersionAppCommand runs through the controller, and its answer sets the
 * update line to the newer version it names or to the no-new-version text.
 */
package aboutapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import base.BaseFragment
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.ws.response.VersionAppResponse
import com.norneno.domain.background.callback.ErrorLoadCallback
import com.norneno.domain.command.CheckVersionAppCommand
import com.norneno.domain.di.component.AppComponent

/**
 * About the app: its name and version, and whether the server names a newer version.
 */
class AboutAppFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_about_app, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        // Flags 0 ask for the basic package info, which includes versionName.
        val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        ViewCompat.requireViewById<TextView>(view, R.id.about_app_version).text = getString(R.string.about_app_version, versionName)
        val update = ViewCompat.requireViewById<TextView>(view, R.id.about_app_update)
        val callback = ErrorLoadCallback<VersionAppResponse>()
        // Only success writes the update line; until then it keeps the text the layout gives it.
        callback.onSuccess = { response ->
            update.text = if (response.isExistNewVersion) {
                getString(R.string.about_app_new_version, response.version)
            } else {
                getString(R.string.about_app_no_new_version)
            }
        }
        controller.execute(CheckVersionAppCommand(), callback)
    }
}
