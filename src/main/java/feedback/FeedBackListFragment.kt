/*
 * Connects the FeedBackView callbacks to commands run through the controller. Page loads run
 * GetFeedBacksCommand with the view's limit and last id. Sending runs the image command when a
 * photo is attached, or else the text command, with the rating type last reported by the view. A
 * successful send clears the attachment, resets the rating, sets sent and asks the view to reload.
 * The next successful load is then shown with showFeedBackResult instead of as the list, and only
 * once.
 */
package feedback

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import base.BaseFragment
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.dto.feedback.FeedBack
import com.norneno.data.dto.feedback.FeedBackType
import com.norneno.data.ws.response.FeedBackResponse
import com.norneno.data.ws.response.SendFeedBackResponse
import com.norneno.domain.background.callback.ErrorLoadCallback
import com.norneno.domain.command.GetFeedBacksCommand
import com.norneno.domain.command.SendFeedBackCommand
import com.norneno.domain.command.SendFeedbackWithImageCommand
import com.norneno.domain.di.component.AppComponent
import com.norneno.presentation.feature.feedback.view.FeedBackView
import dialogs.addCloseButton
import java.io.File
import m3.UserType
import utils.showMessage

/**
 * The rating set when the view opens and after each successful send.
 */
private const val DEFAULT_RATING = 5

/**
 * The reviews: everybody's published feedback, and a form to send one, with a photo if attached.
 */
class FeedBackListFragment : BaseFragment() {

    private lateinit var feedBackView: FeedBackView
    /**
     * Follows the type the view reports with each rating change.
     */
    private var status = FeedBackType.POSITIVE
    private var attachment: File? = null

    /**
     * Set when a feedback was sent, so that the list read next shows as its result.
     */
    private var sent = false

    /**
     * Registered when the fragment is created, before it starts; a cancelled pick returns null and
     * is ignored.
     */
    private val pickPhoto = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let { attach(it) } }

    override fun inject(component: AppComponent) = component.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_feedback, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        feedBackView = view as FeedBackView
        feedBackView.setFeedbackUpdateListener { reset: Boolean, forceRefresh: Boolean, _: Boolean, lastId: String?, limit: Int ->
            load(reset, forceRefresh, lastId, limit)
        }
        feedBackView.setOnRatingChanged { _: RatingBar, _: Int, _: Boolean, type: FeedBackType -> status = type }
        feedBackView.setOnItemClick { _: View, _: Int, feedback: FeedBack -> open(feedback) }
        feedBackView.setOnFeedbackClick { text: String -> send(text) }
        ViewCompat.requireViewById<View>(view, R.id.feedback_attach).setOnClickListener { pickPhoto.launch("image/*") }
        feedBackView.setRating(DEFAULT_RATING)
        feedBackView.updateItems(true, false, false)
    }

    private fun load(reset: Boolean, forceRefresh: Boolean, lastId: String?, limit: Int) {
        val callback = ErrorLoadCallback<FeedBackResponse>()
        // A forced refresh has the callback clear the cached response.
        callback.clearCache = forceRefresh
        callback.onSuccess = { response ->
            if (sent) {
                // Cleared first so that only one load is treated as the send result.
                sent = false
                feedBackView.showFeedBackResult(response)
            } else {
                // A reset clears the view before the response is shown.
                if (reset) feedBackView.clear()
                feedBackView.showFeedBack(response)
            }
        }
        controller.execute(GetFeedBacksCommand(UserType.FEEDBACK_ALL, limit, lastId), callback)
    }

    private fun send(text: String) {
        // Read into a local, so the same file decides the command and goes into it.
        val photo = attachment
        val command = if (photo != null) {
            SendFeedbackWithImageCommand(text, status, photo, "")
        } else {
            SendFeedBackCommand(text, status, "")
        }
        val callback = ErrorLoadCallback<SendFeedBackResponse>()
        callback.onSuccess = {
            if (it.isSuccess) {
                attachment = null
                sent = true
                feedBackView.setRating(DEFAULT_RATING)
                // This reload is the one the sent flag waits for.
                feedBackView.updateItems(true, true, false)
            }
        }
        controller.execute(command, callback)
    }

    /**
     * Copies the chosen picture into the app's cache, where the upload reads it.
     */
    private fun attach(uri: Uri) {
        val context = requireContext()
        // The file name is fixed, so each new pick overwrites the last one.
        val file = File(context.cacheDir, "feedback-photo.jpg")
        // If the stream can't be opened, the previous attachment stays.
        context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return
        attachment = file
        feedBackView.showAttachment(file)
    }

    private fun open(feedback: FeedBack) {
        val answer = feedback.answer?.let { getString(R.string.feedback_answer, it) }
        // The text, the answer and the image link, leaving out any that are null, separated by
        // blank lines.
        requireActivity().showMessage(listOfNotNull(feedback.text, answer, feedback.imageUrl).joinToString("\n\n"), true) {
            addCloseButton {}
        }
    }
}
