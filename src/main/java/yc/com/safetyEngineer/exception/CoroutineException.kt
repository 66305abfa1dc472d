package yc.com.safetyEngineer.exception

/** 服务器返回的错误，由挂起函数抛出 */
class CoroutineException(val code: Int, message: String?) : Exception(message)
