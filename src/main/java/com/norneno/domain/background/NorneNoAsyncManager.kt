/*
 * Runs commands on the IO scheduler and delivers their results to a load callback on the Android
 * main thread. For BaseResponse commands, any cached response is read first and its timestamp is
 * handed to the command. The command then runs over the network, and fresh successful responses
 * are written back to the cache. A wrong-access-key error triggers re-authorization and a repeat
 * of the whole load. Every subscription goes into one CompositeDisposable that is also attached to
 * the authorize service.
 */
package com.norneno.domain.background

import android.annotation.SuppressLint
import com.norneno.data.ws.response.BaseResponse
import com.norneno.data.ws.response.ForeignResponse
import com.norneno.domain.background.cache.INorneNoCacheManager
import com.norneno.domain.background.callback.ILoadCallback
import com.norneno.domain.command.ICommand
import com.norneno.domain.command.IForeignCommand
import com.norneno.domain.exception.NoInternetException
import com.norneno.domain.exception.WrongAccessKeyException
import kotlin.random.Random
import authorize.AuthorizeRequest
import authorize.AuthorizeService
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

@Suppress("TooGenericExceptionCaught")
class NorneNoAsyncManager(
    private val cacheManager: INorneNoCacheManager,
    private val authorizeService: AuthorizeService? = null
) {
    /**
     * detach clears this, disposing every load still running and dropping results not yet
     * delivered.
     */
    private val compositeDisposable = CompositeDisposable()

    init {
        authorizeService?.attachDisposable(compositeDisposable)
    }

    @SuppressLint("CheckResult")
    fun <T : BaseResponse<*>> loadData(
        command: ICommand<T>,
        callback: ILoadCallback<in T>?,
        loadCache: Boolean = true
    ) {

        callback?.onPreExecute()

        Observable.create<T> { emitter ->
            command.setTimestamp(0)
            val cacheKey = command.cacheKey
            // When the callback asks for it, the entry is wiped before the read below, so that
            // read finds nothing and the timestamp stays 0.
            if (callback?.clearCache() == true && !cacheKey.isNullOrEmpty()) {
                cacheManager.clearCache(cacheKey, true)
            }

            var resultAnswer: T? = null
            if (cacheKey != null && loadCache) {
                val responseClass = command.resultClass
                resultAnswer =
                    try {
                        // Any failure while reading the cache is treated as a cache miss.
                        cacheManager.loadFromCache(responseClass, cacheKey)
                    } catch (_: Exception) {
                        null
                    }
            }

            // With catchCache the cached value reaches onSuccess at once, so the callback may get
            // a second onSuccess later from the network. In either case the cached timestamp goes
            // to the command.
            val catchCache = callback?.catchCache() ?: false
            resultAnswer?.let {
                if (catchCache) {
                    emitter.onNext(it)
                }
                command.setTimestamp(it.getTimestampLong())
            }

            if (!loadCache) {
                command.setTimestamp(0)
            }

            // Any exception from execute is reported as NoInternetException after a 150 ms pause,
            // and the original exception is only printed.
            val answerNetwork: T = try {
                command.execute()
            } catch (e: Exception) {
                println("AsyncManager: $e")
                Thread.sleep(150)
                emitter.onError(NoInternetException())
                return@create
            }

            saveCacheIfNeed(answerNetwork = answerNetwork, command = command)

            // An isCache answer means the cached copy is still current. That copy is emitted here
            // unless catchCache already did so. With no cached copy, no value reaches the
            // callback.
            if (answerNetwork.isCache()) {
                if (resultAnswer != null && !catchCache) {
                    emitter.onNext(resultAnswer)
                }
            } else if (answerNetwork.isError()) {
                val typeError = NorneNoServerFactory.getException(answerNetwork)
                // On success the nested loadData starts a new subscription, calling onPreExecute
                // again, while this emitter receives nothing more. The random id identifies the
                // request for removal.
                if (typeError is WrongAccessKeyException && authorizeService != null) {
                    val authorizeId = Random.nextInt()
                    val serviceId = authorizeService.obtainServiceId()
                    // Re-authorize, then repeat the request or report the original error
                    val authorizeData = AuthorizeRequest(
                        transactionId = authorizeId,
                        onSuccess = {
                            loadData(
                                command = command,
                                callback = callback,
                                loadCache = loadCache
                            )
                            authorizeService.removeRequest(authorizeId, serviceId)
                        },
                        onError = {
                            authorizeService.removeRequest(authorizeId, serviceId)
                            emitter.onError(typeError)
                        }
                    )
                    // The request is registered before authorize runs, so the outcome can reach
                    // it.
                    authorizeService.addRequest(authorizeData, serviceId)
                    authorizeService.authorize()
                } else {
                    // Any other error, or a wrong key with no authorize service, goes to onError
                    // as mapped by NorneNoServerFactory.
                    emitter.onError(typeError)
                }
            } else {
                emitter.onNext(answerNetwork)
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribe({ callback?.onSuccess(it) }, { callback?.onError(it) })
    }

    /**
     * This runs synchronously on the caller's thread, unlike removeDataFromCache.
     */
    fun removeAllDataFromCache() {
        cacheManager.clearAllCache()
    }

    /**
     * This is fire-and-forget on the IO scheduler and is not added to compositeDisposable, so
     * detach does not cancel it.
     */
    fun removeDataFromCache(cacheKey: String) {
        Completable
            .fromAction { cacheManager.clearCache(cacheKey, false) }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    fun detach() {
        compositeDisposable.clear()
    }

    /**
     * Only responses that are neither isCache nor isError and whose command has a cache key are
     * stored.
     */
    private fun <T : BaseResponse<*>> saveCacheIfNeed(answerNetwork: T, command: ICommand<T>) {
        if (!answerNetwork.isCache() && !answerNetwork.isError()) {
            val cacheKey = command.cacheKey
            cacheKey?.let { cacheManager.saveToCache(answerNetwork, it) }
        }
    }

    /**
     * This variant skips the cache, timestamps and re-authorization. Execution failures become
     * NoInternetException, the same as above.
     */
    @SuppressLint("CheckResult")
    fun <T : ForeignResponse<*>> loadData(command: IForeignCommand<T>, callback: ILoadCallback<in T>?) {

        callback?.onPreExecute()

        Observable.create<T> { emitter ->
            val answer: T = try {
                command.execute()
            } catch (e: Exception) {
                println("AsyncManager: $e")
                Thread.sleep(150)
                emitter.onError(NoInternetException())
                return@create
            }

            emitter.onNext(answer)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribe({ callback?.onSuccess(it) }, { callback?.onError(it) })
    }
}
