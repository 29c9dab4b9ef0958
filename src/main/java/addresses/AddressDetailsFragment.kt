/*
 * Edits one delivery address, which starts as the Address that newInstance parcels under
 * ARG_ADDRESS. The inputs map ties each shown field to its EditText. read() copies the typed texts
 * into the address, and a place result from the search or the map copies the address back into the
 * texts. For that reason the find and map buttons call read() first, so typed text is kept. save()
 * checks completeness and delete asks for confirmation; both go through send(), which leaves the
 * screen when the server reports success.
 */
package addresses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import base.BaseFragment
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.dto.PersonalFields
import com.norneno.data.dto.address.Address
import com.norneno.data.dto.textdata.TextDataModelName
import com.norneno.data.pref.LocationPref
import com.norneno.data.pref.SettingsPref
import com.norneno.data.ws.response.SendAddressResponse
import com.norneno.domain.background.callback.ErrorLoadCallback
import com.norneno.domain.command.DeleteAddressCommand
import com.norneno.domain.command.ICommand
import com.norneno.domain.command.SendAddressCommand
import com.norneno.domain.di.component.AppComponent
import dialogs.addButton
import dialogs.addCloseButton
import geosearch.RESULT_PLACE
import screens.Screens
import searchlocation.SearchLocationFragment
import utils.getRouter
import utils.showMessage
import utils.showMessageRes
import viewbinding.AddressDetailsBinding

private const val ARG_ADDRESS = "address"

/**
 * One saved delivery address: its name and the fields the regional settings ask for, filled by
 * hand or from the address search or the map; saved to or deleted from the server.
 */
class AddressDetailsFragment : BaseFragment() {

    private lateinit var binding: AddressDetailsBinding
    private lateinit var address: Address
    private val inputs = mutableMapOf<TextDataModelName, EditText>()

    override fun inject(component: AppComponent) = component.inject(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! requires the fragment to be made through newInstance; without the argument it
        // fails here.
        address = requireArguments().getParcelable(ARG_ADDRESS)!!
        // A place found by the search or on the map replaces the geocoded parts.
        parentFragmentManager.setFragmentResultListener(RESULT_PLACE, this) { _, result ->
            val place = result.getParcelable<Address>(RESULT_PLACE)!!
            // Only the location parts come from the place; the id, the name and every other field
            // of the address keep their values.
            address = address.copy(
                zipCode = place.zipCode, street = place.street, house = place.house, building = place.building,
                addressLine1 = place.addressLine1, addressLine2 = place.addressLine2,
                latitude = place.latitude, longitude = place.longitude,
            )
            // Each input is reset from the address, so text typed but not yet read() would be
            // overwritten here.
            inputs.forEach { (field, input) -> input.setText(address.getData(field)) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AddressDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setTitle(if (address.id == null) R.string.address_new else R.string.address_title)
        binding.toolbar.navigationClickListener = { parentFragmentManager.popBackStack() }
        // The view can be created again while the fragment lives, and the old EditTexts belong to
        // the destroyed view.
        inputs.clear()
        val names = SettingsPref.getRegionalSettingsNameFields(PersonalFields.ADDRESS)
        // The name field comes first, then the regional names. A name matches a constant only if
        // it equals the constant's name in lower case: a constant ABC_DEF matches "abc_def" but
        // not "Abc_Def". Names that match no constant are dropped.
        val fields = listOf(TextDataModelName.ADDRESS_NAME) + names.mapNotNull { name ->
            TextDataModelName.values().find { it.name.lowercase() == name }
        }
        fields.forEach { field ->
            inputs[field] = EditText(requireContext()).apply {
                setHint(field.hintResId)
                setText(address.getData(field))
                binding.fieldsLayout.addView(this)
            }
        }
        addButton(R.string.address_find) {
            read()
            getRouter().navigate(Screens.geoSearch(), false)
        }
        addButton(R.string.address_on_map) {
            read()
            SearchLocationFragment.newInstance(address.getGeoCoords()).show(parentFragmentManager, "map")
        }
        // Only a saved address, one that has an id, gets a delete button.
        address.id?.let { id -> addButton(R.string.address_delete) { confirmDelete(id) } }
        binding.saveButton.setOnClickListener { save() }
    }

    private fun addButton(text: Int, action: () -> Unit) {
        binding.fieldsLayout.addView(Button(requireContext(), null, R.attr.borderlessButtonStyle).apply {
            setText(text)
            setOnClickListener { action() }
        })
    }

    private fun read() {
        inputs.forEach { (field, input) -> address.setData(field, input.text.toString()) }
    }

    /**
     * The first required field left empty is named in a message; else the address is sent, as a
     * new one without an id.
     */
    private fun save() {
        read()
        if (!address.isComplete()) {
            val map = address.getUserAddressAsMap()
            // The first required field name whose value in the address map is null or empty is
            // reported.
            val missing = SettingsPref.getRequiredRegionalSettingsNameFields(PersonalFields.ADDRESS).first { map[it].isNullOrEmpty() }
            // The field is named by its hint text when it matches a constant; otherwise the raw
            // field name is shown.
            val title = TextDataModelName.values().find { it.name.lowercase() == missing }?.let { getString(it.hintResId) } ?: missing
            requireActivity().showMessage(getString(R.string.address_field_required, title), true) { addCloseButton {} }
            return
        }
        // A missing id makes this an add rather than an update, and a missing city falls back to
        // the current city in LocationPref.
        address.actionType = if (address.id == null) "add" else "update"
        if (address.cityId == null) address.cityId = LocationPref.cityId
        send(SendAddressCommand(address))
    }

    private fun confirmDelete(id: Int) {
        requireActivity().showMessageRes(R.string.address_delete_question, true) {
            addButton(R.string.address_delete) { send(DeleteAddressCommand(id)) }
            addCloseButton {}
        }
    }

    private fun send(command: ICommand<SendAddressResponse>) {
        val callback = ErrorLoadCallback<SendAddressResponse>()
        callback.progress = binding.progressBinding.root
        // The screen is left only when the response reports success; otherwise it stays open with
        // the typed data.
        callback.onSuccess = { if (it.isSuccess) parentFragmentManager.popBackStack() }
        controller.execute(command, callback)
    }

    companion object {
        fun newInstance(address: Address) = AddressDetailsFragment().apply { arguments = Bundle().apply { putParcelable(ARG_ADDRESS, address) } }
    }
}
