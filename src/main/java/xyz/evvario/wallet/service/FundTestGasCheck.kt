/*
 * Starts the reader only if local test funding is enabled and the service deployment matches the
 * snapshot.
 */
package xyz.evvario.wallet.service

internal suspend fun fundTestGasCheck(
    service: InviteContractService,
    expected: InviteSnapshot,
    reader: InviteContractService.Reader
) {
    if (!InviteTestProfile.localFundingEnabled || service.deployment() != expected.deployment) {
        error("Check failed.")
    }
    reader.start()
}
