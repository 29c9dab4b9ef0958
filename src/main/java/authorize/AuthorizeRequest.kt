package authorize

/**
 * A request that failed on a wrong access key and waits for the authorization: onSuccess repeats
 * it, onError reports its original error.
 */
class AuthorizeRequest(
    val transactionId: Int,
    val onSuccess: () -> Unit,
    val onError: () -> Unit
)
