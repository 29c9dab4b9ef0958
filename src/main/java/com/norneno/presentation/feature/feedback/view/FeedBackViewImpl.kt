package com.norneno.presentation.feature.feedback.view

import adapter.TextRowAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.ViewCompat
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.dto.feedback.FeedBack
import com.norneno.data.dto.feedback.FeedBackType
import com.norneno.data.ws.response.FeedBackResponse
import com.norneno.data.ws.response.OrderFeedBackResponse
import com.norneno.domain.managers.DateMapper
import java.io.File
import viewstate.ViewState

/**
 * A page shorter than this marks the end of the list.
 */
private const val PAGE_SIZE = 10

/**
 * Ratings from this number of stars up make a positive feedback.
 */
private const val POSITIVE_FROM = 4

/**
 * The feedback screen: the form (rating, text, photo) over the feedback list, which is read page by
 * page as it is scrolled. Its listeners get: update (reset, forceRefresh, animate, the id of the
 * last feedback shown or null, page size), rating changed (rating bar, stars, fromUser, the
 * feedback type they stand for), item click (this view, position, feedback), feedback click (the
 * text to send).
 */
class FeedBackViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), FeedBackView {

    private val feedbacks = mutableListOf<FeedBack>()
    private var loaded = false
    private var loading = false
    private var updateListener: ((Boolean, Boolean, Boolean, String?, Int) -> Unit)? = null
    private var itemClick: ((View, Int, FeedBack) -> Unit)? = null
    /**
     * The clicked position is the index of the first equal feedback in the list.
     */
    private val rows = TextRowAdapter({ rowText(it as FeedBack) }, { item ->
        itemClick?.invoke(this, feedbacks.indexOf(item), item as FeedBack)
    })

    private val ratingBar get() = ViewCompat.requireViewById<RatingBar>(this, R.id.feedback_rating)
    private val text get() = ViewCompat.requireViewById<EditText>(this, R.id.feedback_text)
    private val attachment get() = ViewCompat.requireViewById<TextView>(this, R.id.feedback_attachment)
    private val result get() = ViewCompat.requireViewById<TextView>(this, R.id.feedback_result)

    override fun onFinishInflate() {
        super.onFinishInflate()
        val list = ViewCompat.requireViewById<RecyclerView>(this, R.id.feedback_list)
        list.adapter = rows
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Reaching the bottom asks for the next page. updateItems ignores the repeated
                // calls made while one is on its way.
                if (!recyclerView.canScrollVertically(1)) updateItems(false, false, false)
            }
        })
    }

    override fun isLoaded() = loaded

    @Suppress("UNCHECKED_CAST")
    override fun setFeedbackUpdateListener(listener: Function5<*, *, *, *, *, *>) {
        // The cast is unchecked, so the listener must take exactly these parameter types.
        updateListener = listener as (Boolean, Boolean, Boolean, String?, Int) -> Unit
    }

    override fun setRating(rating: Int) {
        ratingBar.rating = rating.toFloat()
    }

    @Suppress("UNCHECKED_CAST")
    override fun setOnRatingChanged(listener: Function4<*, *, *, *, *>) {
        val onChanged = listener as (RatingBar, Int, Boolean, FeedBackType) -> Unit
        ratingBar.setOnRatingBarChangeListener { bar, stars, fromUser ->
            val type = if (stars >= POSITIVE_FROM) FeedBackType.POSITIVE else FeedBackType.NEGATIVE
            onChanged(bar, stars.toInt(), fromUser, type)
        }
    }

    /**
     * Asks for the first page when [reset], else for the next one unless all are shown or one is
     * on its way.
     */
    override fun updateItems(reset: Boolean, forceRefresh: Boolean, animate: Boolean) {
        // A reset goes through even when loaded or loading is set.
        if (!reset && (loaded || loading)) return
        loading = true
        // The last feedback's id marks where the next page starts. A reset asks from the
        // beginning.
        updateListener?.invoke(reset, forceRefresh, animate, if (reset) null else feedbacks.lastOrNull()?.id, PAGE_SIZE)
    }

    @Suppress("UNCHECKED_CAST")
    override fun setOnItemClick(listener: Function3<*, *, *, *>) {
        itemClick = listener as (View, Int, FeedBack) -> Unit
    }

    override fun clear() {
        feedbacks.clear()
        rows.items = feedbacks
        result.visibility = GONE
    }

    /**
     * The screen has no states besides its list and form.
     */
    override fun showState(state: ViewState) {}

    override fun showEmptyState() {
        result.setText(R.string.list_nothing_yet)
        result.visibility = VISIBLE
    }

    override fun showFeedBack(response: FeedBackResponse) {
        // Clearing loading here lets the next scroll to the bottom ask for a page.
        loading = false
        val page = response.feedBacks.orEmpty()
        // A full page of 10 may have more after it. A page of 7, or an empty one, ends the list.
        loaded = page.size < PAGE_SIZE
        feedbacks += page
        rows.items = feedbacks
        // The empty state shows only when no page has brought anything.
        if (feedbacks.isEmpty()) showEmptyState()
    }

    @Suppress("UNCHECKED_CAST")
    override fun setOnFeedbackClick(listener: Function1<*, *>) {
        val onClick = listener as (String) -> Unit
        // The text is sent as typed, empty or not.
        ViewCompat.requireViewById<View>(this, R.id.feedback_send).setOnClickListener { onClick(text.text.toString()) }
    }

    /**
     * The list read again after a feedback was sent, with the form emptied and a thank-you.
     */
    override fun showFeedBackResult(response: FeedBackResponse) {
        // The list is cleared first so the reply replaces it instead of being appended. Clearing
        // also hides the result, which is shown again below.
        clear()
        showFeedBack(response)
        text.setText("")
        attachment.visibility = GONE
        result.setText(R.string.feedback_sent)
        result.visibility = VISIBLE
    }

    /**
     * No order list comes to this screen: feedback is sent on no order.
     */
    override fun showOrderFeedBack(response: OrderFeedBackResponse) {}

    override fun showAttachment(attachmentFile: File) {
        attachment.text = context.getString(R.string.feedback_attachment, attachmentFile.name)
        attachment.visibility = VISIBLE
    }

    private fun rowText(feedback: FeedBack): String {
        // Any status other than POSITIVE is shown as negative.
        val type = context.getString(if (feedback.status == FeedBackType.POSITIVE) R.string.feedback_positive else R.string.feedback_negative)
        return listOfNotNull(
            listOfNotNull(feedback.name, DateMapper.getFormattedDate(feedback.date), type).joinToString(", "),
            feedback.text,
            feedback.answer?.let { context.getString(R.string.feedback_answer, it) },
        ).joinToString("\n")
    }
}
