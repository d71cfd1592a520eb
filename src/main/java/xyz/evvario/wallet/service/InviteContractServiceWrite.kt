/*
 * Holds the arguments for one InviteContractService.writeRevalidate call, so the call can run
 * later by invoking the object. Each invoke passes the same stored values again.
 */
package xyz.evvario.wallet.service

class InviteContractServiceWrite(
    private val created: Long,
    private val service: InviteContractService,
    private val expected: InviteSnapshot,
    private val reader: InviteContractService.Reader,
    private val binding: Map<String, Any>,
    private val to: String,
    private val data: String,
) {
    /**
     * As an operator, it is called as write() on an instance.
     */
    suspend operator fun invoke() {
        InviteContractService.writeRevalidate(
            created = created,
            service = service,
            expected = expected,
            reader = reader,
            binding = binding,
            to = to,
            data = data,
        )
    }
}
