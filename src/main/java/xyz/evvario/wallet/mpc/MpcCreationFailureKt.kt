/*
 * Runs a suspending block under a deadline of two minutes by default, and turns a timeout into an
 * MPC_SESSION_TIMEOUT failure.
 */
@file:JvmName("MpcCreationFailureKt")

package xyz.evvario.wallet.mpc

import kotlinx.coroutines.withTimeoutOrNull

suspend fun <T> generationDeadline(
    timeoutMs: Long = 120_000,
    block: suspend () -> T,
): T = withTimeoutOrNull(timeoutMs) { block() } ?: throw MpcCreationFailure("MPC_SESSION_TIMEOUT")
