/*
 * Reads a token allowance for the current wallet's address on one of two accepted chains. It
 * returns the allowance as a decimal string only if the session and wallet are unchanged after the
 * call.
 */
package xyz.evvario.wallet.viewmodel

import java.math.BigInteger

import xyz.evvario.wallet.service.UserService
import xyz.evvario.wallet.util.Web3Util

internal suspend fun TabHomeViewModel.readTokenAllowance(chainId: String, token: String, spender: String): String {
    // Any other chain id throws IllegalArgumentException.
    require(chainId == "1" || chainId == "56")
    // Reject malformed and all-zero addresses
    listOf(token, spender).forEach {
        require(it.matches(Regex("0x[0-9a-fA-F]{40}")) && it.drop(2).any { char -> char != '0' })
    }
    val userService = UserService()
    val session = userService.captureSession()
    check(session.user != null)
    val wallet = walletService.getCurrentWallet()
    val chain = chainService.getChain(chainId)
    check(chain.chainId == chainId && chain.rpc.isNotBlank())
    val address = requireNotNull(walletService.getWalletAddress(wallet.wid, chain.type))
    // A reply that is not decimal digits makes the BigInteger constructor throw
    // NumberFormatException.
    val allowance = BigInteger(Web3Util.allowance(chain.rpc, token, spender, address.address))
    // The RPC call suspends, so session and wallet are checked again afterward. A change throws
    // instead of returning another account's value.
    check(allowance.signum() >= 0 && userService.isSessionCurrent(session))
    check(walletService.getCurrentWallet().wid == wallet.wid)
    return allowance.toString()
}
