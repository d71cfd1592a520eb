/*
 * Keeps the logged-in session consistent across three places: the in-memory user in AppUtil, the
 * login id and tokens in STManager, and the user rows in DBManager. Every read and write holds the
 * AppUtil monitor. A SessionSnapshot is taken with captureSession. Each method ending in IfCurrent
 * acts only if that snapshot still matches, and otherwise returns null or false, so a flow that
 * has gone stale cannot overwrite a newer login or logout. Successful commits return a fresh
 * snapshot for later steps, and restoreLoginSession reconciles memory and storage at startup.
 */
package xyz.evvario.wallet.service

import android.text.TextUtils
import java.util.concurrent.CancellationException
import javax.inject.Inject
import xyz.evvario.wallet.database.DBManager
import xyz.evvario.wallet.database.common.entity.asDatabaseModel
import xyz.evvario.wallet.network.ApiSessionBinding
import xyz.evvario.wallet.network.common.model.LoginUserModel
import xyz.evvario.wallet.network.common.model.asDatabaseModel
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.util.AppUtil

class UserService @Inject constructor() {

    class SessionSnapshot(
        internal val user: LoginUserModel?,
        internal val loginId: String
    ) {
        /**
         * The user is compared by reference, so a different user object with equal fields counts
         * as a changed session.
         */
        internal fun matches(currentUser: LoginUserModel?, currentId: String): Boolean =
            currentUser === user && currentId == loginId
    }

    internal fun captureSession(): SessionSnapshot =
        synchronized(AppUtil) {
            // Reads the user and the login id under the lock so they form a consistent pair.
            SessionSnapshot(AppUtil.getLoginUser(), STManager.getInstance().commonEntry.loginId)
        }

    internal fun isSessionCurrent(session: SessionSnapshot): Boolean =
        synchronized(AppUtil) {
            session.matches(AppUtil.getLoginUser(), STManager.getInstance().commonEntry.loginId)
        }

    internal fun bindApi(session: SessionSnapshot): ApiSessionBinding =
        synchronized(AppUtil) {
            // The monitor is reentrant, so this nested check is allowed. A changed session throws
            // CancellationException instead of returning a value.
            if (!isSessionCurrent(session)) {
                throw CancellationException("Wallet creation session changed")
            }
            ApiSessionBinding(
                session.user,
                session.loginId,
                session.user?.token.orEmpty(),
                STManager.getInstance().commonEntry.refreshToken
            )
        }

    internal inline fun runIfSessionCurrent(
        expected: SessionSnapshot,
        action: () -> Unit
    ): Boolean = synchronized(AppUtil) {
        if (!isSessionCurrent(expected)) return@synchronized false
        action()
        true
    }

    internal fun commitLoginIfCurrent(
        expected: SessionSnapshot,
        login: LoginUserModel,
        recoveryKey: String
    ): SessionSnapshot? = synchronized(AppUtil) {
        if (!isSessionCurrent(expected)) return@synchronized null
        // The steps run in order: database row, then stored id and tokens, then in-memory user,
        // then recovery key. Any failure clears the whole session so no partial login remains, and
        // cleanup errors are attached as suppressed.
        try {
            val dbUser = login.asDatabaseModel()
            DBManager.getInstance().common.userDao.insert(dbUser)
            STManager.getInstance().commonEntry.loginId = login.uid
            STManager.getInstance().commonEntry.accessToken = login.token
            STManager.getInstance().commonEntry.refreshToken = login.refreshToken
            AppUtil.initUser(login)
            STManager.getInstance().userEntry.setMPCkey(recoveryKey)
            // Returns a new snapshot because the user and login id changed; later steps must use
            // it.
            captureSession()
        } catch (e: Exception) {
            try {
                clearCurrentSession()
            } catch (cleanupError: Exception) {
                e.addSuppressed(cleanupError)
            }
            throw e
        }
    }

    internal fun clearLoginUserIfCurrent(expected: SessionSnapshot): Boolean =
        synchronized(AppUtil) {
            if (!isSessionCurrent(expected)) return@synchronized false
            clearCurrentSession()
            true
        }

    internal fun commitReauthenticationIfCurrent(
        expected: SessionSnapshot,
        login: LoginUserModel
    ): SessionSnapshot? = synchronized(AppUtil) {
        if (!isSessionCurrent(expected)) return@synchronized null
        // With no user in the snapshot, nothing changes and null is returned. The account check
        // runs before any token is replaced.
        expected.user?.let { previous ->
            ReauthenticationIdentity.requireSameAccount(previous, login)
            STManager.getInstance().commonEntry.replaceSessionTokens(login.token, login.refreshToken)
            // Tokens are written onto the existing user object, keeping its identity, so older
            // snapshots of this session still match.
            previous.token = login.token
            previous.refreshToken = login.refreshToken
            captureSession()
        }
    }

    private fun clearCurrentSession() {
        // User-scoped stores are cleared only when an in-memory user exists. The finally block
        // always resets the tokens, the login id and the in-memory user, even if clearing fails.
        try {
            if (AppUtil.getLoginUser() != null) {
                STManager.getInstance().user.clear()
                STManager.getInstance().userEntry.clear()
                DBManager.getInstance().user.clearAllTables()
                DBManager.getInstance().user.close()
            }
        } finally {
            STManager.getInstance().commonEntry.accessToken = ""
            STManager.getInstance().commonEntry.refreshToken = ""
            STManager.getInstance().commonEntry.loginId = ""
            AppUtil.setLoginUser(null)
        }
    }

    /**
     * Writes the stored row, the login id and the tokens, but leaves the in-memory user unchanged.
     */
    suspend fun saveLoginUser(login: LoginUserModel) = synchronized(AppUtil) {
        val dbUserModel = login.asDatabaseModel()
        DBManager.getInstance().common.userDao.insert(dbUserModel)
        STManager.getInstance().commonEntry.loginId = dbUserModel.uid
        STManager.getInstance().commonEntry.accessToken = login.token
        STManager.getInstance().commonEntry.refreshToken = login.refreshToken
    }

    suspend fun clearLoginUser() = synchronized(AppUtil) {
        clearCurrentSession()
    }

    suspend fun getLoginUser(): LoginUserModel? = synchronized(AppUtil) {
        readStoredLoginUser()
    }

    internal fun restoreLoginSession(): SessionSnapshot = synchronized(AppUtil) {
        val memoryUser = AppUtil.getLoginUser()
        val storedUser = readStoredLoginUser()
        // A null selection clears the in-memory user. initUser runs only when the selected user is
        // a different object from the current one.
        val selected = StartupSession.select(memoryUser, storedUser)
        if (selected == null) {
            AppUtil.setLoginUser(null)
        } else if (AppUtil.getLoginUser() !== selected) {
            AppUtil.initUser(selected)
        }
        captureSession()
    }

    private fun readStoredLoginUser(): LoginUserModel? {
        val uid = STManager.getInstance().commonEntry.loginId
        // Returns null when the login id is empty, when no row exists, or when either stored token
        // is empty. The tokens come from STManager, not from the database row.
        if (TextUtils.isEmpty(uid)) return null
        val entity = DBManager.getInstance().common.userDao.get(uid) ?: return null
        return entity.asDatabaseModel().apply {
            token = STManager.getInstance().commonEntry.accessToken
            refreshToken = STManager.getInstance().commonEntry.refreshToken
            // A stored user without both tokens is not a usable session.
            if (token.isEmpty() || refreshToken.isEmpty()) return null
        }
    }

    /**
     * Performs the same writes as saveLoginUser.
     */
    suspend fun updateUserInfo(login: LoginUserModel) = synchronized(AppUtil) {
        val dbUserModel = login.asDatabaseModel()
        DBManager.getInstance().common.userDao.insert(dbUserModel)
        STManager.getInstance().commonEntry.loginId = dbUserModel.uid
        STManager.getInstance().commonEntry.accessToken = login.token
        STManager.getInstance().commonEntry.refreshToken = login.refreshToken
    }

    fun upUserBaseInfo(login: LoginUserModel) {
        synchronized(AppUtil) {
            // Replaces the in-memory user reference, so existing snapshots stop matching. Stored
            // tokens and the login id are left untouched.
            AppUtil.setLoginUser(login)
            val dbUserModel = login.asDatabaseModel()
            DBManager.getInstance().common.userDao.insert(dbUserModel)
        }
    }
}
