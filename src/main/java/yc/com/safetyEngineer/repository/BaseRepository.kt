/*
 * Base for repositories: createApi runs once, on first access to api, and subscriptions gathered
 * by addDisposable or autoDispose are cancelled together by clear.
 */
package yc.com.safetyEngineer.repository

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import yc.com.safetyEngineer.utils.UserInfoManager

/**
 * 仓库基类：持有接口实例和进行中的请求
 */
abstract class BaseRepository<T> {

    abstract fun createApi(): T?

    val api: T? by lazy { createApi() }

    /**
     * clear on a CompositeDisposable leaves it usable, so requests can still be added afterwards.
     */
    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun Disposable.autoDispose() = addDisposable(this)

    /** 页面关闭时：取消进行中的请求 */
    fun clear() = disposables.clear()

    /** Token 不一致：清除本地的登录信息 */
    fun loginOut() = UserInfoManager.instance.clear()
}
