package additional

import adapter.TextRowAdapter
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import base.BaseFragment
import com.crashlytics.CrashlyticsManager
import com.norneno.data.dto.about.SocialNetwork
import com.norneno.data.dto.leftmenu.MenuItem
import com.norneno.data.dto.leftmenu.MenuTypeItem
import com.norneno.data.pref.SettingsPref
import com.norneno.domain.di.component.AppComponent
import com.norneno.domain.managers.LeftMenuBuilder
import com.norneno.presentation.feature.main.activity.MainActivity
import com.norneno.presentation.feature.main.adapter.LeftMenuAdapter
import viewbinding.AdditionalBinding

/**
 * Name and address of each social network the settings may list; a value that is a whole link is
 * used as it is, else it is the account's name on the network.
 */
private val SOCIAL_SITES = linkedMapOf(
    SocialNetwork.VK to ("VK" to "https://vk.com/"),
    SocialNetwork.INSTAGRAM to ("Instagram" to "https://instagram.com/"),
    SocialNetwork.OK to ("OK" to "https://ok.ru/"),
    SocialNetwork.FACEBOOK to ("Facebook" to "https://facebook.com/"),
    SocialNetwork.WHATSAPP to ("WhatsApp" to "https://wa.me/"),
    SocialNetwork.TELEGRAM to ("Telegram" to "https://t.me/"),
)

/**
 * The short side menu (from a header on) as a screen; an item opens its screen. Its socials row
 * lists the regional settings' social networks, and a tap opens the network's page.
 */
class AdditionalFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = AdditionalBinding.inflate(inflater, container, false)
        // Outside MainActivity a tap does nothing.
        val adapter = LeftMenuAdapter { item -> (activity as? MainActivity)?.openMenuItem(item) }
        val items = LeftMenuBuilder.build(requireContext(), true)
        adapter.items = items
        val socials = socialsAdapter(requireContext())
        socials.items = socialRows(items)
        // Menu items first, then the social rows, in one list.
        binding.recyclerView.adapter = ConcatAdapter(adapter, socials)
        return binding.root
    }
}

/**
 * Rows for the socials item of [menuItems]: the regional settings' social networks, none without
 * that item.
 */
fun socialRows(menuItems: List<MenuItem>): List<Pair<String, String>> {
    // Without a socials item there are no rows, even when the settings list networks.
    if (menuItems.none { it.type == MenuTypeItem.SOCIALS }) return emptyList()
    val networks = SettingsPref.regionalSettings?.info?.socialNetwork?.socialNetworks.orEmpty()
    // Ordered as SOCIAL_SITES, not as the settings; networks it lacks and empty values are
    // dropped. Each row is a key and its value.
    return SOCIAL_SITES.keys.mapNotNull { key -> networks[key]?.takeIf { it.isNotEmpty() }?.let { key to it } }
}

/** The social network rows; a tap opens the network's page. */
fun socialsAdapter(context: Context) = TextRowAdapter(
    text = { item -> SOCIAL_SITES.getValue((item as Pair<*, *>).first as String).first },
    onItemClick = { item -> context.openSocial((item as Pair<*, *>).first as String, item.second as String) }
)

private fun Context.openSocial(key: String, value: String) {
    val link = if (value.startsWith("http")) value else SOCIAL_SITES.getValue(key).second + value
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    } catch (e: ActivityNotFoundException) {
        CrashlyticsManager.logThrowable(e)
    }
}
