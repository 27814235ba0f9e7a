/*
 * Runs caller tasks on the main dispatcher only after the emoticon config is available, and starts
 * the config fetch on its own single thread when it is needed. The shared configJob links the two
 * steps. Each launched coroutine joins it and reports a failed fetch through handleError.
 * Otherwise it runs task, then successBlock, then finallyBlock, and sends any exceptions to
 * errorBlock.
 */
package app.emoticon.loader

import app.emoticon.net.ApiError
import app.emoticon.net.ErrorMapper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import app.navigation.Logger2
object EmoticonLoadLauncher {

    private var configJob: Job? = null

    private val scope = CoroutineScope(Dispatchers.Main)

    private val configDispatcher = newSingleThreadContext("config")

    fun <T> launch(
        task: suspend () -> T,
        successBlock: suspend (T) -> Unit,
        errorBlock: (suspend (ApiError) -> Unit)? = null,
        finallyBlock: (suspend () -> Unit)? = null
    ): Job {

        // 检查配置是否已经拉取
        if (!EmoticonConfig.isValidEmoticonConfig()) {
            // 检查配置是否拉取完成
            if (configJob == null || configJob?.isActive != true) {
                // A new fetch starts only when no config job is running, so calls made while one
                // is active all wait on that same job.
                configJob = CoroutineScope(configDispatcher + ConfigExceptionHandler(CoroutineExceptionHandler.Key)).launch {
                    EmoticonResourceLoader.loadConfig()
                }
            }
        }

        return scope.launch {
            // 等待配置拉取完成
            configJob?.join()

            // 若是因为发生了异常取消，返回异常
            val configFailed = configJob?.isCancelled == true
            // Job.isCancelled is also true when loadConfig threw, so any failed fetch leads here.
            if (configFailed) {
                // The task and successBlock are skipped after a config failure is reported.
                handleError(errorBlock, Exception("configException"))
            }

            // An exception from task becomes an errorBlock call. A null result, whether from an
            // exception or returned by task, skips successBlock.
            val result: T? = if (configFailed) null else try {
                task.invoke()
            } catch (throwable: Exception) {
                handleError(errorBlock, throwable)
                null
            }

            result?.let {
                try {
                    successBlock.invoke(it)
                } catch (e: Exception) {
                    handleError(errorBlock, e)
                }
            }

            // Reached on every path, including a config failure; exceptions from finallyBlock are
            // only logged.
            try {
                finallyBlock?.invoke()
            } catch (e: Exception) {
                Logger2.e(e)
            }
        }
    }

    /**
     * Logs the exception, maps it to an ApiError and passes that on; failures while mapping or
     * inside errorBlock are logged and swallowed.
     */
    suspend fun handleError(
        errorBlock: (suspend (ApiError) -> Unit)?,
        exception: Exception
    ) {
        Logger2.e(exception)
        try {
            val error = ErrorMapper.createErrorFromException(exception)
            errorBlock?.invoke(error)
        } catch (e: Exception) {
            Logger2.e(e)
        }
    }
}
