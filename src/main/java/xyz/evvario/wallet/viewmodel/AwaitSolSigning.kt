/*
 * Reports signing start for the attempt to submission, passing the review snapshot.
 */
package xyz.evvario.wallet.viewmodel

private suspend fun SendTransferViewModel.awaitSolSigning(attempt: Long): Boolean =
    submission.signingStarted(attempt, reviewSnapshot())
