/*
 * Passes a pending write's creation time, snapshot, reader, agent offer, binding, target and call
 * data to InviteContractService.writeRevalidate in the same order.
 */
package xyz.evvario.wallet.service

internal suspend fun writeCall(
    created: Long,
    service: InviteContractService,
    expected: InviteSnapshot,
    reader: InviteContractService.Reader,
    agent: AgentOffer,
    binding: Map<String, Any?>,
    to: String,
    data: String
) {
    InviteContractService.writeRevalidate(
        created,
        service,
        expected,
        reader,
        agent,
        binding,
        to,
        data
    )
}
