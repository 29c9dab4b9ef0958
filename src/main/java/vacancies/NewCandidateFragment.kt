/*
 * Builds an application form for one vacancy and sends it through the controller. onCreateView
 * fills the editors map with an EditText for each CANDIDATE_ entry of TextDataModelName except
 * education, which is picked from a dialog into the education field instead; send reads both back.
 * If name or phone is blank, those editors get an error and nothing is sent. Otherwise the
 * non-empty values go out in a SendCandidateCommand, and only a successful answer shows a message
 * and pops the screen.
 */
package vacancies

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog.ChoiceDialogFragment
import app.dialog.GoodDialogBuilder
import base.BaseFragment
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.dto.DialogModel
import com.norneno.data.dto.textdata.TextDataModelName
import com.norneno.data.ws.response.NewCandidateResponse
import com.norneno.domain.background.callback.ErrorLoadCallback
import com.norneno.domain.command.SendCandidateCommand
import com.norneno.domain.di.component.AppComponent
import com.norneno.domain.utility.TextDataModelConverter
import com.norneno.presentation.base.view.toolbar.FSToolbar
import education.EducationLevel
import utils.showMessageRes

/**
 * Argument key for the vacancy id; newInstance writes it, send reads it.
 */
private const val KEY_VACANCY_ID = "vacancy_id"

/**
 * Only these two are checked in send; every other field may be left empty.
 */
private val REQUIRED = setOf(TextDataModelName.CANDIDATE_NAME, TextDataModelName.CANDIDATE_PHONE)

/**
 * An application for a vacancy: a field for each CANDIDATE entry, the education chosen from a
 * list. A required field left empty shows its message and nothing is sent.
 */
class NewCandidateFragment : BaseFragment() {

    // Field to editor, in the enum's declaration order, so rows and sent values follow that order.
    private val editors = mutableMapOf<TextDataModelName, EditText>()

    // Stays null until a level is picked; send then sends an empty value, which is dropped.
    private var education: EducationLevel? = null

    companion object {
        /**
         * The id travels in the arguments, which the FragmentManager restores when it recreates
         * the fragment.
         */
        fun newInstance(vacancyId: String) = NewCandidateFragment().apply {
            arguments = Bundle().apply { putString(KEY_VACANCY_ID, vacancyId) }
        }
    }

    override fun inject(component: AppComponent) = component.inject(this)

    // Uses the vacancy details layout, reusing its toolbar, rows container and button for the
    // form.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_vacancy_details, container, false)
        root.findViewById<FSToolbar>(R.id.vacancy_toolbar).apply {
            setTitle(R.string.candidate_title)
            navigationClickListener = { parentFragmentManager.popBackStack() }
        }
        val rows = root.findViewById<LinearLayout>(R.id.vacancy_rows)
        // A recreated view starts a new map, so send never reads editors of a discarded view.
        editors.clear()
        TextDataModelName.values().filter { it.name.startsWith("CANDIDATE_") && it != TextDataModelName.CANDIDATE_EDUCATION }
            .forEach { field ->
                editors[field] = EditText(requireContext()).apply {
                    hint = getString(field.hintResId)
                    // Phone gets the phone keyboard; email combines the text class with the email
                    // variation; anything else is plain text.
                    inputType = when (field) {
                        TextDataModelName.CANDIDATE_PHONE -> InputType.TYPE_CLASS_PHONE
                        TextDataModelName.CANDIDATE_EMAIL -> InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT
                        else -> InputType.TYPE_CLASS_TEXT
                    }
                    rows.addView(this)
                }
            }
        val educationRow = TextView(requireContext()).apply {
            hint = getString(TextDataModelName.CANDIDATE_EDUCATION.hintResId)
            setPadding(0, resources.getDimensionPixelSize(R.dimen.spacing_big), 0, 0)
            rows.addView(this)
        }
        educationRow.setOnClickListener {
            // One entry per EducationLevel: its label, its enum name, and an action that stores
            // the level and shows its label on the row.
            val levels = EducationLevel.values().map { level ->
                DialogModel(getString(level.labelRes), level.name, {
                    education = level
                    educationRow.setText(level.labelRes)
                })
            }
            val dialog = ChoiceDialogFragment()
            dialog.title = educationRow.hint.toString()
            dialog.choices = levels
            dialog.show(childFragmentManager, null)
        }
        root.findViewById<Button>(R.id.vacancy_button).apply {
            setText(R.string.candidate_send)
            setOnClickListener { send() }
        }
        return root
    }

    private fun send() {
        // Whitespace-only text counts as blank; each missing field shows the required message
        // naming its hint.
        val missing = editors.filter { (field, editor) -> field in REQUIRED && editor.text.isBlank() }
        missing.forEach { (field, editor) -> editor.error = getString(R.string.candidate_field_required, getString(field.hintResId)) }
        if (missing.isNotEmpty()) return
        // Editor texts are trimmed; education becomes the enum name in lower case, or an empty
        // string when unset.
        val values = editors.mapValues { it.value.text.toString().trim() } +
            (TextDataModelName.CANDIDATE_EDUCATION to (education?.name?.lowercase() ?: ""))
        // Empty values are dropped, so untouched fields are not sent; keys become the converter's
        // order keys.
        val fields = values.filterValues { it.isNotEmpty() }.mapKeys { TextDataModelConverter.getOrderKey(it.key) }
        val callback = ErrorLoadCallback<NewCandidateResponse>()
        // An answer that is not a success leaves the form open with its input as typed.
        callback.onSuccess = { result ->
            if (result.isSuccess) {
                requireActivity().showMessageRes(R.string.candidate_sent, true, GoodDialogBuilder)
                parentFragmentManager.popBackStack()
            }
        }
        // The !! throws if the fragment was made without newInstance's argument.
        controller.execute(SendCandidateCommand(requireArguments().getString(KEY_VACANCY_ID)!!, fields), callback)
    }
}
