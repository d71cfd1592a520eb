/*
 * Refreshes config, rates, chains, chain assets, menus and dapps, one run at a time. syncData sets
 * a shared flag and starts a new thread, so callers return at once. Six tasks run there on a
 * five-thread pool under one parent job; after it ends, the pool closes and the flag clears.
 */
package xyz.evvario.wallet.service

import java.util.concurrent.Executors
import javax.inject.Inject
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers
import xyz.evvario.wallet.util.LogUtil

class AppService @Inject constructor(
    private val configService: ConfigService,
    private val chainService: ChainService,
    private val chainAssetsService: ChainAssetsService,
    private val menuService: MenuService,
    private val dappService: DappService,
) {
    /**
     * Volatile so the worker thread's reset is visible to callers.
     */
    @Volatile
    private var isSync = false
    
    /**
     * Makes checking and setting isSync atomic across callers.
     */
    @Synchronized
    fun syncData() {
        // Skips while a sync runs; the flag clears once the sync job has ended.
        if (isSync) {
            return
        }

        isSync = true

        val time = System.currentTimeMillis()
        LogUtil.i("sync base data")

        Thread(Runnable {
            runBlocking {
                // Six tasks share five threads, so one may wait for a free thread.
                val scope = Executors.newFixedThreadPool(5).asCoroutineDispatcher()
                val job = launch(Dispatchers.IO) {
                    // run each sync on the fixed thread pool
                    async(scope) {
                        configService.sync()
                    }
                    async(scope) {
                        configService.syncRate()
                    }
                    
                    async(scope) {
                        chainService.sync()
                    }

                    async(scope) {
                        chainAssetsService.sync()
                    }

                    async(scope) {
                        menuService.sync()
                    }

                    async(scope) {
                        dappService.sync()
                    }
                }
                try {
                    // The parent completes only after its async children finish.
                    job.join()
                } finally {
                    // Runs even when join throws, so pool threads stop and later syncs stay
                    // possible.
                    scope.close()

                    isSync = false
                }

                LogUtil.i("sync finish " + (System.currentTimeMillis() - time))
            }
        }).start()
    }
}
