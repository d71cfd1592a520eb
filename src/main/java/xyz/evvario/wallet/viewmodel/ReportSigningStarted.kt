/*
 * Passes the attempt and a fresh review snapshot to the submission and returns its result.
 */
package xyz.evvario.wallet.viewmodel

@Suppress("FunctionName")
internal fun SendApproveViewModel.reportSigningStarted(attempt: Long): Boolean {
  return submission.signingStarted(attempt, reviewSnapshot())
}
