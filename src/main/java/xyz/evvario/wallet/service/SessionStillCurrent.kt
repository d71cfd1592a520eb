package xyz.evvario.wallet.service

import xyz.evvario.wallet.database.DBManager
import xyz.evvario.wallet.database.user.DBUser
import xyz.evvario.wallet.network.common.model.LoginUserModel
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.storage.user.STUser
import xyz.evvario.wallet.util.AppUtil

/** True while the login user, user database and user storage still belong to the session the sync started in. */
private class SessionStillCurrent(

    private val user: LoginUserModel,

    private val database: DBUser,

    private val storage: STUser,

    ) : () -> Boolean {

    /**
     * Identity checks (===) rather than equality, so a re-login or rebuilt database or storage
     * counts as a different session.
     */
    override fun invoke(): Boolean = AppUtil.loginUser === user &&

            STManager.instance.commonEntry.loginId == user.uid &&

            DBManager.instance.user === database &&

            STManager.instance.user === storage

}
