/*
 * Wraps two SearchApi requests, the hot-search list and a filtered subject search, as suspend
 * functions that return List<SearchInfo>. Each function suspends, composes the Rx request with
 * IoScheduler.io(), subscribes a private callback that holds the continuation, and registers that
 * callback through addDisposable. Both callbacks resume with the list, including an empty list,
 * and fail with a CoroutineException when the list is null or an error arrives. An error with code
 * 0 whose message contains Token不同 first calls kickOfflineInfoUpdate(true) and loginOut.
 */
package app.repository

import app.api.SearchApi
import base.util.rx.IoScheduler
import net.callback.ApiCallback
import net.request.RequestTag
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import yc.com.safetyEngineer.base.APP
import yc.com.safetyEngineer.exception.CoroutineException
import yc.com.safetyEngineer.model.bean.SearchInfo
import yc.com.safetyEngineer.repository.BaseRepository

/**
 * 获取搜索相关的仓库类
 */
class SearchRepository : BaseRepository<SearchApi>() {

    /**
     * Supplies a new SearchApi to BaseRepository.
     */
    override fun createApi()= SearchApi()

    /**
     * 挂起函数：获取搜索列表
     */
    suspend fun fetchSearchList(): List<SearchInfo> {
        // Fetches the hot-search list from getHotSearches; the continuation is resumed only by
        // SearchListCallback, as either a list or an exception.
        return suspendCoroutine { continuation ->
            api?.getHotSearches()?.compose(IoScheduler.io())?.let { request ->
                val callback = SearchListCallback(this, successContinuation = continuation, errorContinuation = continuation)
                request.subscribe(callback)
                addDisposable(callback)
            }
        }
    }

    /**
     * 挂起函数：按条件搜索
     */
    suspend fun searchWithFilters(
        keywords: String,
        pageIndex: Int,
        pageSize: Int,
        searchType: Int?,
        isHot: Int,
        hotId: Int
    ): List<SearchInfo> {
        // All six filter arguments, including the nullable searchType, go to searchSubjects in the
        // same order; SearchQueryCallback resumes the continuation.
        return suspendCoroutine { continuation ->
            api?.searchSubjects(keywords, pageIndex, pageSize, searchType, isHot, hotId)?.compose(IoScheduler.io())?.let { request ->
                val callback = SearchQueryCallback(this, successContinuation = continuation, errorContinuation = continuation)
                request.subscribe(callback)
                // The callback is registered through addDisposable after subscribe.
                addDisposable(callback)
            }
        }
    }

    /**返回搜索结果
     */
    private class SearchListCallback(private val repository: SearchRepository,
                                           requestTag: RequestTag? = null,
                                           callbackTag: RequestTag? = null,
                                           private val successContinuation: Continuation<List<SearchInfo>>,
                                           private val errorContinuation: Continuation<List<SearchInfo>>)
        : ApiCallback<List<SearchInfo>>(callbackTag) {

        override fun onSuccess(responseData: List<SearchInfo>?, message: String?) {
            // A null list fails with SUCCESS_CODE and the server message, while a non-null empty
            // list resumes normally.
            responseData?.let(successContinuation::resume) ?: errorContinuation.resumeWithException(CoroutineException(SUCCESS_CODE, message))

        }

        override fun onError(errorCode: Int, errorMsg: String?) {
            // This branch needs errorCode 0 and a non-null message containing the marker; for
            // example, code 0 with a null message skips the logout and only throws.
            if (errorCode == 0 && errorMsg != null && errorMsg.contains("Token不同")) { //token不同
                APP.instance.kickOfflineInfoUpdate(true)
                repository.loginOut()
                // The exception still reaches the caller after the logout, so the search fails
                // either way.
                errorContinuation.resumeWithException(CoroutineException(errorCode, errorMsg))

            } else {
                errorContinuation.resumeWithException(CoroutineException(errorCode, errorMsg))
            }
        }

    }

    /**返回条件搜索结果
     */
    private class SearchQueryCallback(private val repository: SearchRepository,
                                     requestTag: RequestTag? = null,
                                     callbackTag: RequestTag? = null,
                                     private val successContinuation: Continuation<List<SearchInfo>>,
                                     private val errorContinuation: Continuation<List<SearchInfo>>)
        : ApiCallback<List<SearchInfo>>(callbackTag) {

        override fun onSuccess(responseData: List<SearchInfo>?, message: String?) {
            // Applies the same null rule as SearchListCallback: no results object means a
            // CoroutineException with SUCCESS_CODE.
            responseData?.let(successContinuation::resume) ?: errorContinuation.resumeWithException(CoroutineException(SUCCESS_CODE, message))

        }

        override fun onError(errorCode: Int, errorMsg: String?) {
            // Uses the same token check as the list callback: code 0 plus the marker triggers the
            // offline update and loginOut, then the exception.
            if (errorCode == 0 && errorMsg != null && errorMsg.contains("Token不同")) { //token不同
                APP.instance.kickOfflineInfoUpdate(true)
                repository.loginOut()
                errorContinuation.resumeWithException(CoroutineException(errorCode, errorMsg))

            } else {
                errorContinuation.resumeWithException(CoroutineException(errorCode, errorMsg))
            }
        }

    }


}
