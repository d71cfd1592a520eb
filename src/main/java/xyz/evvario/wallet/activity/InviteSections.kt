package xyz.evvario.wallet.activity

import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import java.text.DateFormat
import java.util.Date
import xyz.evvario.wallet.R
import xyz.evvario.wallet.service.AgentOffer
import xyz.evvario.wallet.service.AgentRequest
import xyz.evvario.wallet.service.InviteSnapshot
import xyz.evvario.wallet.service.MiningPage
import xyz.evvario.wallet.service.field

// The sections and button actions the invite screen draws; every write goes through vm.submit,
// whose review shows the label given here.

/** Mining page size: Previous and More move by it, and claimAll claims that page. */
private const val MINING_PAGE = 5

private fun date(seconds: Long): String = DateFormat.getDateInstance().format(Date(seconds * 1000))

/** The agents the account holds: activate one never activated, renew (AEX) or upgrade the others. */
internal fun LinearLayout.ownedOrdersSection(
    page: MiningPage, activity: InviteActivity, tierNames: List<Int>, requestedTier: Int,
) = with(activity) {
    if (page.owned.isEmpty()) addView(label(getString(R.string.agent_order_empty)))
    page.owned.forEach { agent ->
        addView(label("#${agent.id} · " + getString(tierNames[agent.tier.coerceIn(0, 3)]) +
            if (agent.expires > 0) " · " + getString(R.string.agent_order_until) + " " + date(agent.expires) else ""))
        if (agent.expires == 0L) {
            button(getString(R.string.agent_order_activate)) {
                vm.quote(AgentRequest("activate", agent.tier, false, agent.id))
            }
        } else {
            button(getString(R.string.agent_order_renew) + " · AEX") {
                vm.quote(AgentRequest("renew", agent.tier, true, agent.id))
            }
        }
        if (requestedTier > agent.tier) listOf(false, true).forEach { aex ->
            button(getString(R.string.agent_order_upgrade) + " · " + if (aex) "AEX" else "USDT") {
                vm.quote(AgentRequest("upgrade", requestedTier, aex, agent.id))
            }
        }
    }
}

/** The account's invite codes with share and edit, a new code, and more when some are not loaded. */
internal fun LinearLayout.codesSection(s: InviteSnapshot, activity: InviteActivity) = with(activity) {
    if (s.codes.isEmpty()) addView(label(getString(R.string.invite_chain_empty)))
    s.codes.forEach { code ->
        val off = if (code["enabled"] == false) " · " + getString(R.string.invite_chain_disabled) else ""
        addView(label(field(code, "code") + " · " + percent(field(code, "cashbackBps")) + " · " +
            field(code, "channel") + off, 16f, true))
        button(getString(R.string.invite_chain_share)) { share(field(code, "code"), s) }
        button(getString(R.string.invite_chain_edit)) { edit(s, code) }
    }
    button(getString(R.string.invite_chain_create), primary = true) { edit(s, null) }
    if (s.codeTotal > s.codes.size) button(getString(R.string.invite_chain_more)) { vm.moreCodes() }
}

/** The invited accounts with the day each registered, and more when some are not loaded. */
internal fun LinearLayout.friendsSection(s: InviteSnapshot, activity: InviteActivity) = with(activity) {
    if (s.invitees.isEmpty()) addView(label(getString(R.string.invite_chain_empty)))
    s.invitees.forEach { friend ->
        addView(label(short(field(friend, "address")) + " · " + date(field(friend, "registeredAt").toLong())))
    }
    if (s.inviteeTotal > s.invitees.size) button(getString(R.string.invite_chain_more)) { vm.moreFriends() }
}

/** Asks how many agents to buy (1 to 50); a new number drops the shown quote. */
internal fun InviteActivity.onQuantityClick() {
    val input = EditText(this).apply {
        inputType = InputType.TYPE_CLASS_NUMBER
        setText(vm.quantity.toString())
    }
    AlertDialog.Builder(this).setTitle(R.string.agent_order_quantity).setView(input)
        .setNegativeButton(R.string.cancel, null)
        .setPositiveButton(R.string.ok) { _, _ ->
            // The view model clears the quote, which redraws the screen with the new number.
            input.text.toString().toIntOrNull()?.let { vm.selectQuantity(it) }
        }.show()
}

/** Sends the quoted order (or its token approval first); the review shows what is paid and by whom. */
internal fun InviteActivity.onOrderAction(
    buttonTitle: String, action: String, offer: AgentOffer, payerLine: String, decimals: Int,
) = vm.submit(
    "agentOrder", emptyList(),
    "$buttonTitle\n$action\n$payerLine\n" + amount(offer.amount, decimals) + " " + offer.symbol,
    agent = offer,
)

internal fun InviteActivity.onStartClick(id: String, title: String) = vm.submit("startMining", listOf(id), title)

internal fun InviteActivity.onClaimClick(page: MiningPage, title: String) =
    vm.submit("claimAll", listOf(page.offset, MINING_PAGE, 15), title)

internal fun InviteActivity.onPreviousClick() = vm.pageMining(-MINING_PAGE)

internal fun InviteActivity.onMoreClick() = vm.pageMining(MINING_PAGE)

internal fun InviteActivity.onRegisterClick() =
    vm.submit("register", emptyList(), getString(R.string.invite_chain_register))

internal fun InviteActivity.onRegisterWithCodeClick() = bind(true)

internal fun InviteActivity.onBindClick() = bind(false)

internal fun InviteActivity.onTestFundClick() =
    vm.submit("fundTestGas", emptyList(), getString(R.string.invite_chain_test_fund))
