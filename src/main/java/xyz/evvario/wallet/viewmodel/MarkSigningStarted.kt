/*
 * Passes the attempt and the current review snapshot to submission when signing starts.
 */
package xyz.evvario.wallet.viewmodel

fun SendTransferViewModel.markSigningStarted(attempt: Long): Boolean =
    submission.signingStarted(attempt, reviewSnapshot())
