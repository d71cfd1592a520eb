package xyz.evvario.wallet.util

/** Keeps one invite link pending until it is consumed. */
internal object PendingInviteLink {
    private var value: InviteLink? = null

    @Synchronized
    fun offer(link: InviteLink) {
        // A new offer replaces any link not yet consumed.
        value = link
    }

    @Synchronized
    fun peek(): InviteLink? = value

    @Synchronized
    fun consume(): InviteLink? = value.also { value = null }
}
