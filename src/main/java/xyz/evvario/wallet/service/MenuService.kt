/*
 * Keeps the local menu table in step with the server and serves filtered reads from it. sync sends
 * the stored menu version, inserts any returned list, and only then saves the new version, so a
 * failed insert keeps the old version for the next attempt. get and getByTag read only the local
 * table.
 */
package xyz.evvario.wallet.service

import javax.inject.Inject

import timber.log.Timber

import xyz.evvario.wallet.database.DBManager
import xyz.evvario.wallet.database.common.entity.MenuEntity
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.common.model.asDatabaseModel
import xyz.evvario.wallet.storage.STManager

class MenuService @Inject constructor(){
    suspend fun sync(){
        try {
            val remoteList = ApiManager.instance.common.menus(
                STManager.instance.common.getVersionMenus()
            )
            if (remoteList.isSuccess) {
                val dbData = remoteList.data!!.list
                DBManager.instance.common.menuDao.insert(dbData.asDatabaseModel())
                STManager.instance.common.setVersionMenus(remoteList.data!!.version)
            }
        }catch (e:Exception){
            // Failures are logged and not rethrown, so the caller just sees sync return.
            Timber.w(e)
        }
    }
    suspend fun get(type:String): List<MenuEntity>{
        try {
            return DBManager.instance.common.menuDao.get(type).filter { menu ->
                if (type.startsWith("Banner")) {
                    menu.url.isNotBlank() &&
                    menu.localIntr.isNotBlank() &&
                    menu.localName.isNotBlank()
                } else {
                    menu.localName.isNotBlank()
                }
            }
        }catch (e:Exception){
            Timber.w(e)
            throw e
        }
    }

    fun getByTag(tag: String):MenuEntity {
        try {
            // A missing tag fails here with a NullPointerException, which is logged and rethrown.
            return DBManager.instance.common.menuDao.getByTag(tag)!!
        }catch (e:Exception){
            Timber.w(e)
            throw e
        }
    }
}
