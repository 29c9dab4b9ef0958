package authorize

import android.content.Context
import com.norneno.domain.command.AuthorizeCommand
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import m1.ApiHandler

private const val PREFS_NAME = "authorize"
private const val KEY_ACCESS_KEY = "access_key"

/**
 * Gets the device a new access key when the server answers "wrong access key". The requests that
 * failed on it wait here; one authorization serves all that are waiting, and then each is repeated
 * (or, when the authorization fails, reports its original error). The key is kept on the device
 * and sent by ApiHandler with every request.
 */
class AuthorizeService(context: Context) {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private val serviceId = System.identityHashCode(this)

    private val requests = mutableListOf<AuthorizeRequest>()

    private var running = false

    private var compositeDisposable: CompositeDisposable? = null

    init {
        if (ApiHandler.accessKey == null) {
            ApiHandler.accessKey = prefs.getString(KEY_ACCESS_KEY, null)
        }
    }

    /**
     * The authorization runs in the container of the async manager that owns this service, so a
     * detach drops it together with the requests waiting for it.
     */
    fun attachDisposable(compositeDisposable: CompositeDisposable) {
        this.compositeDisposable = compositeDisposable
    }

    fun obtainServiceId(): Int = serviceId

    @Synchronized
    fun addRequest(request: AuthorizeRequest, serviceId: Int) {
        if (serviceId == this.serviceId) requests.add(request)
    }

    @Synchronized
    fun removeRequest(transactionId: Int, serviceId: Int) {
        if (serviceId == this.serviceId) requests.removeAll { it.transactionId == transactionId }
    }

    /**
     * Starts an authorization unless one is running already.
     */
    @Synchronized
    fun authorize() {
        if (running) return
        running = true
        val disposable = Single.fromCallable { AuthorizeCommand().execute() }
            .subscribeOn(Schedulers.io())
            // The waiting loads are repeated from the main thread, as their callers start them.
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose { finish(null, notify = false) }
            .subscribe(
                { response -> finish(response.accessKey?.takeIf { !response.isError() && it.isNotEmpty() }) },
                { finish(null) }
            )
        compositeDisposable?.add(disposable)
    }

    /**
     * After a detach (notify false) the waiting requests are dropped: their loads are gone too.
     */
    private fun finish(accessKey: String?, notify: Boolean = true) {
        val waiting = synchronized(this) {
            if (!running) return
            running = false
            requests.toList().also { requests.clear() }
        }
        if (accessKey != null) {
            prefs.edit().putString(KEY_ACCESS_KEY, accessKey).apply()
            ApiHandler.accessKey = accessKey
        }
        if (notify) waiting.forEach { if (accessKey != null) it.onSuccess() else it.onError() }
    }
}
