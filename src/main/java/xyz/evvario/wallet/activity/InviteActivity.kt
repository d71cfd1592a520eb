/*
 * Drives the invite-chain screen and, when the agent-mining extra is set and the test profile is
 * on, the agent-mining screen. Five ContractInviteViewModel LiveData values (offer, state, busy,
 * message, pending) each trigger render(), which clears the content container and rebuilds every
 * view from their current values. The helpers label, section and button build those views, and
 * button locks itself while the ViewModel is busy or has pending text. The bind, edit and share
 * dialogs collect and check user input, then either hand a named contract call to vm.submit or
 * share a link. initBinding must run before initUI or render can use the lateinit binding.
 */
package xyz.evvario.wallet.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.InputType
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import java.math.BigInteger
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.ActivityInviteBinding
import xyz.evvario.wallet.service.AgentRequest
import xyz.evvario.wallet.service.InviteSnapshot
import xyz.evvario.wallet.service.InviteTestProfile
import xyz.evvario.wallet.service.MiningPage
import xyz.evvario.wallet.service.field
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.InviteLink
import xyz.evvario.wallet.util.PendingInviteLink
import xyz.evvario.wallet.util.ZxingUtils
import xyz.evvario.wallet.viewmodel.ContractInviteViewModel

@AndroidEntryPoint
class InviteActivity : Hilt_InviteActivity<ActivityInviteBinding>() {
    /**
     * Intent extra key that selects agent mode; it takes effect only together with
     * InviteTestProfile.enabled.
     */
    companion object { const val EXTRA_AGENT_MINING = "aex.agent.mining" }
    private lateinit var binding: ActivityInviteBinding
    internal val vm: ContractInviteViewModel by viewModels()
    /**
     * Re-read from the intent on each access, so an extra set to true still yields false whenever
     * the test profile is disabled.
     */
    private val agentMining: Boolean
        get() = intent.getBooleanExtra(EXTRA_AGENT_MINING, false) && InviteTestProfile.enabled

    /**
     * Returns the lateinit binding, so initBinding must have run before the base class asks for
     * it.
     */
    override fun getViewBinding() = binding

    override fun getNavTitle(): String {
        return getString(if (agentMining) R.string.agent_owned else R.string.invite_chain_center)
    }

    override fun initBinding() {
        binding = ActivityInviteBinding.inflate(layoutInflater)
    }

    /**
     * Invite link taken from PendingInviteLink at start; it prefills the bind dialog and is
     * cleared when the user toggles mining.
     */
    private var suggested: InviteLink? = null
    override fun initUI() {
        super.initUI()
        if (agentMining) {
            binding.inviteHeading.setText(R.string.mine_agent)
            binding.inviteTag.setAnimation(R.raw.aex_dino_flame)
        }
        binding.communityRules.isVisible = !agentMining
        binding.communityRules.setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle(R.string.agent_community_title)
                .setMessage(R.string.agent_community_rules)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
        binding.inviteTag.playLoop()
        // consume is called only outside agent mode, so agent mode always starts with no suggested
        // link.
        suggested = if (agentMining) null else PendingInviteLink.consume()
        // Every observer calls the same full render, so any single ViewModel change redraws the
        // whole screen.
        vm.offer.observe(this, Observer { render() })
        vm.state.observe(this, Observer { render() })
        vm.busy.observe(this, Observer { render() })
        vm.message.observe(this, Observer { render() })
        vm.pending.observe(this, Observer { render() })
        // Only agent mode or a mining invite link for chain 2967 may switch straight to mining
        if (!agentMining && (suggested?.mining != true || suggested?.chainId != "2967")) {
            vm.refresh()
            return
        }
        // Exactly one of toggleMining or refresh runs here, and toggleMining runs only when the
        // test profile is on and mining is not already active.
        if (InviteTestProfile.enabled && !vm.mining) vm.toggleMining() else vm.refresh()
    }

    /**
     * Truncates after scaling, e.g. 16 at density 2.75 gives 44 px.
     */
    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()

    /**
     * Bold labels use colour t1 and a medium typeface, others use t4; text is selectable so values
     * such as addresses can be copied.
     */
    internal fun label(text: String, size: Float = 14f, bold: Boolean = false) =
        TextView(this).apply {
            this.text = text
            setTextSize(size)
            setTextColor(getColor(if (bold) R.color.t1 else R.color.t4))
            if (bold) typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            setPadding(0, dp(5), 0, dp(5)); setTextIsSelectable(true)
        }

    /**
     * Adds a title label and a card LinearLayout to binding.content; block runs with the card as
     * receiver, so its addView and button calls land inside the card. Dark artwork gives an accent
     * title bar with black text and a square, stroked card, otherwise a 20dp rounded card on bg2.
     */
    private fun section(title: String, block: LinearLayout.() -> Unit) {
        val dark = resources.getBoolean(R.bool.aex_dark_artwork)
        binding.content.addView(label(title, 18f, true).apply {
            if (dark) {
                setBackgroundColor(getColor(R.color.aex_accent)); setTextColor(Color.BLACK)
                setPadding(dp(16), dp(9), dp(16), dp(9))
            }
        })
        binding.content.addView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL; setPadding(dp(16), dp(12), dp(16), dp(12))
            background = GradientDrawable().apply {
                setColor(getColor(if (dark) R.color.bg1 else R.color.bg2))
                if (dark) setStroke(dp(1), getColor(R.color.t1))
                else cornerRadius = dp(20).toFloat()
            }
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { bottomMargin = dp(18) }
            block()
        })
    }
    /**
     * Enabled only when the caller allows it, busy is not true and pending is null or empty, so
     * every action button locks while a submission is pending; render reruns on those changes,
     * keeping the state current.
     */
    internal fun LinearLayout.button(
        title: String,
        enabled: Boolean = true,
        primary: Boolean = false,
        action: () -> Unit
    ) {
        addView(Button(context).apply {
            text = title
            isAllCaps = false
            isEnabled = enabled && vm.busy.value != true && vm.pending.value.isNullOrEmpty()
            val contrastPrimary = primary && resources.getBoolean(R.bool.aex_dark_artwork)
            setTextColor(getColor(if (contrastPrimary) R.color.aex_button_primary_ink else R.color.t1))
            textSize = 14f
            minHeight = dp(46)
            // Clearing the theme tint, state animator and elevation lets the GradientDrawable
            // background show without tint or press shadow.
            backgroundTintList = null
            stateListAnimator = null
            elevation = 0f
            background = GradientDrawable().apply {
                setColor(getColor(if (contrastPrimary) R.color.aex_button_primary_fill else R.color.bg1))
                cornerRadius = dp(if (contrastPrimary) 32 else 14).toFloat()
            }
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = dp(8) }
            alpha = if (isEnabled) 1f else 0.45f
            setOnClickListener { action() }
        })
    }

    /**
     * Scales a raw integer by its decimals, e.g. 1500000 with 6 gives "1.5"; toPlainString avoids
     * exponent forms such as "1E+1".
     */
    internal fun amount(value: BigInteger, decimals: Int) =
        BigDecimal(value).movePointLeft(decimals).stripTrailingZeros().toPlainString()

    /**
     * Treats the string as basis points, e.g. "250" becomes "2.5%"; a non-numeric string throws
     * NumberFormatException.
     */
    internal fun percent(value: String) =
        BigDecimal(value).movePointLeft(2).stripTrailingZeros().toPlainString() + "%"

    /**
     * Strings of up to 20 chars are kept; a 42-char address becomes its first 8 chars, an ellipsis
     * and its last 6.
     */
    internal fun short(value: String) =
        if (value.length > 20) value.take(8) + "…" + value.takeLast(6) else value

    private fun agentOrders(page: MiningPage, payerAddress: String) {
        // Clamped so it can index the four tier names, e.g. an extra of 7 selects index 3 and a
        // missing extra selects 0.
        val requestedTier = intent.getIntExtra("agentTier", 0).coerceIn(0, 3)
        val tierNames = listOf(
            R.string.aex_growth_young_name, R.string.aex_growth_teen_name,
            R.string.aex_growth_adult_name, R.string.aex_growth_guardian_name
        )
        section(getString(R.string.agent_order_buy) + " · " + getString(tierNames[requestedTier])) {
            // Builds a request with the ViewModel's current quantity; the quote returns through
            // vm.offer, whose observer re-renders this section.
            fun choose(tier: Int, operation: String, aex: Boolean, token: String? = null) =
                vm.quote(AgentRequest(operation, tier, aex, token, vm.quantity))
            button(
                getString(R.string.agent_order_quantity) + " · " + vm.quantity,
                action = { onQuantityClick() }
            )
            // Yields two quote buttons, USDT first and then AEX.
            listOf(false, true).forEach { useAex ->
                button(
                    getString(R.string.agent_order_quote) + " · " + if (useAex) "AEX" else "USDT",
                    action = { choose(requestedTier, "buy", useAex) }
                )
            }
            vm.offer.value?.let { offer ->
                val decimals = if (offer.request.aex) 18 else 6
                fun display(value: BigInteger) = amount(value, decimals) + " " + offer.symbol
                val operationName = when (offer.request.operation) {
                    "activate" -> R.string.agent_order_activate
                    "upgrade" -> R.string.agent_order_upgrade
                    "renew" -> R.string.agent_order_renew
                    else -> R.string.agent_order_buy
                }
                // Builds a title such as "operation #token · tier × quantity"; the token part
                // appears only when set and the quantity only for "buy".
                val action = getString(operationName) +
                    (offer.request.token?.let { " #$it" }.orEmpty()) + " · " +
                    getString(tierNames[offer.request.tier]) +
                    if (offer.request.operation == "buy") " × " + offer.request.quantity else ""
                addView(label(action))
                val payerLine = getString(R.string.agent_payer) + " · " + payerAddress
                addView(label(payerLine))
                addView(
                    label(getString(R.string.agent_order_shown) + " · " + display(offer.amount))
                )
                addView(
                    label(getString(R.string.agent_order_balance) + " · " + display(offer.balance))
                )
                addView(
                    label(getString(R.string.agent_order_allowance) + " · " + display(offer.allowance))
                )
                // With too little balance only a notice is shown and no action button. Otherwise
                // an approval step turns the button into an approve button, and onOrderAction
                // still gets the real action text.
                if (offer.balance < offer.amount) {
                    addView(label(getString(R.string.agent_order_short)))
                } else {
                    val buttonTitle =
                        if (offer.approval) getString(R.string.agent_order_approve) else action
                    if (offer.approval) addView(label(getString(R.string.agent_order_approved_next)))
                    button(
                        buttonTitle, primary = true,
                        action = { onOrderAction(buttonTitle, action, offer, payerLine, decimals) }
                    )
                }
            }
        }
        // The owned-orders section always follows the order section and gets the same tier names
        // and clamped tier.
        section(getString(R.string.agent_order_owned)) {
            ownedOrdersSection(page, this@InviteActivity, tierNames, requestedTier)
        }
    }

    private fun render() {
        // Observers can fire before the view is inflated; drawing is skipped until it is.
        if (!::binding.isInitialized) return
        binding.content.removeAllViews()
        // In agent mode the generic invite intro is replaced by the agent intro; a null message
        // falls back to the intro for the current mode.
        val messageRes = vm.message.value?.takeIf {
            !agentMining || it != R.string.invite_chain_intro
        } ?: if (agentMining) R.string.agent_account_intro else R.string.invite_chain_intro
        binding.content.addView(label(getString(messageRes)).apply {
            setPadding(dp(12), dp(12), dp(12), dp(12)); setBackgroundColor(getColor(R.color.bg2))
        })
        // Built inline rather than with button() so refresh stays usable while pending text
        // exists; only busy disables it.
        binding.content.addView(Button(this).apply {
            text = getString(
                if (vm.busy.value == true) R.string.invite_chain_loading else R.string.invite_chain_refresh
            )
            isAllCaps = false
            isEnabled = vm.busy.value != true
            setTextColor(getColor(R.color.t1))
            textSize = 14f
            minHeight = dp(46)
            backgroundTintList = null
            stateListAnimator = null
            elevation = 0f
            background = GradientDrawable().apply {
                setColor(getColor(R.color.bg2)); cornerRadius = dp(14).toFloat()
            }
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = dp(8); bottomMargin = dp(8) }
            alpha = if (isEnabled) 1f else 0.45f
            setOnClickListener { vm.refresh() }
        })
        if (!agentMining && InviteTestProfile.enabled) {
            binding.content.button(
                getString(if (vm.mining) R.string.mine_legacy else R.string.mine_open)
            ) { suggested = null; vm.toggleMining() }
        }
        // Without a snapshot only the message, refresh and toggle controls are shown.
        val snapshot = vm.state.value ?: return
        // In agent mode the agent sections come first, then the mining section shared by both
        // modes.
        snapshot.mining?.let { page ->
            if (agentMining) agentOrders(page, snapshot.address)
            section(getString(R.string.mine_open)) {
                addView(label(getString(R.string.mine_scope)))
                addView(label("${getString(R.string.mine_day)} ${page.day} · ${getString(R.string.mine_next)} ${page.nextDay}"))
                addView(label("${getString(R.string.mine_power)} ${page.power}"))
                addView(label(getString(R.string.mine_caps)))
                // The four labels match caps indices 0 to 3 in order, each scaled with 18
                // decimals.
                listOf(
                    R.string.mine_agent, R.string.mine_trading,
                    R.string.mine_lp, R.string.mine_community
                ).forEachIndexed { index, item ->
                    addView(label(getString(item) + "   " + amount(page.caps[index], 18) + " AEX"))
                }
                if (page.eligibleIds.isEmpty()) addView(label(getString(R.string.agent_empty_start)))
                page.eligibleIds.forEach { id ->
                    val title = getString(R.string.mine_start) + " #$id"
                    button(title, action = { onStartClick(id, title) })
                }
                val claimTitle = getString(R.string.mine_claim) + " " + amount(page.claimable, 18) + " AEX"
                // signum() > 0 disables claiming when the claimable amount is zero.
                button(claimTitle, enabled = page.claimable.signum() > 0) {
                    onClaimClick(page, claimTitle)
                }
                // Paging controls: previous only past the first offset, more only when the page
                // reports more items.
                if (page.offset > 0) button(getString(R.string.mine_previous)) { onPreviousClick() }
                if (page.more) button(getString(R.string.mine_more)) { onMoreClick() }
            }
        }
        // Maps the deployment chain id string to a note resource; any other chain shows no note.
        val deploymentNote = when (snapshot.deployment.chain) {
            "2967" -> R.string.invite_chain_axon_chain_note
            "20261005" -> R.string.invite_chain_own_chain_note
            "97" -> R.string.invite_chain_testnet_note
            else -> null
        }
        if (!agentMining) deploymentNote?.let {
            binding.content.addView(label(getString(it), 13f, true))
        }
        binding.content.addView(label(short(snapshot.address), 12f))
        vm.pending.value?.takeIf { it.isNotEmpty() }?.let {
            binding.content.addView(label(it, 11f))
        }
        // Until registration only the register section is added and drawing stops, hiding totals,
        // codes, inviter and friends in both modes.
        if (!snapshot.registered) {
            section(getString(R.string.invite_chain_register)) {
                addView(label(getString(R.string.invite_chain_register_note)))
                button(getString(R.string.invite_chain_register), primary = true) { onRegisterClick() }
                button(getString(R.string.invite_chain_with_code)) { onRegisterWithCodeClick() }
            }
            return
        }
        // Agent mode shows nothing past the mining and registration parts.
        if (agentMining) return
        // totals holds four values: index 0 USDT, 1 AEX, 2 cashback USDT and 3 cashback AEX, each
        // scaled by the deployment's decimals.
        section(getString(R.string.invite_chain_totals)) {
            addView(label(
                amount(snapshot.totals[0], snapshot.deployment.usdtDecimals) + " USDT", 28f, true
            ))
            addView(label(
                amount(snapshot.totals[1], snapshot.deployment.aexDecimals) + " AEX", 20f, true
            ))
            addView(label(
                getString(R.string.invite_chain_cashback) + "\n" +
                    amount(snapshot.totals[2], snapshot.deployment.usdtDecimals) + " USDT · " +
                    amount(snapshot.totals[3], snapshot.deployment.aexDecimals) + " AEX"
            ))
            addView(label(getString(R.string.invite_chain_accounted_note), 12f))
        }
        section(getString(R.string.invite_chain_level)) {
            // A level appears only when the confirmed map has available set to true; any other
            // value shows the unconfirmed text.
            val level =
                if (snapshot.confirmed["available"] == true) "Lv.${field(snapshot.confirmed, "level")}"
                else getString(R.string.invite_chain_unconfirmed)
            addView(label(level, 24f, true))
            addView(label("${getString(R.string.invite_chain_spot)}  ${
                snapshot.rates?.let { percent(field(it, "spotBps")) } ?: "—"}"))
        }
        section(getString(R.string.invite_chain_codes)) { codesSection(snapshot, this@InviteActivity) }
        section(getString(R.string.invite_chain_inviter)) {
            addView(label(
                if (snapshot.bound) short(field(snapshot.account, "inviter"))
                else getString(R.string.invite_chain_unbound)
            ))
            // A bound account shows its inviter's cashback; an unbound one shows the bind window
            // or expiry text, with binding enabled only while canBind.
            if (snapshot.bound) {
                addView(label("${getString(R.string.invite_chain_cashback)} ${
                    percent(field(snapshot.account, "cashbackBps"))}"))
            } else {
                addView(label(getString(
                    if (snapshot.canBind) R.string.invite_chain_bind_window
                    else R.string.invite_chain_bind_expired
                )))
                button(getString(R.string.invite_chain_bind), enabled = snapshot.canBind) { onBindClick() }
            }
        }
        section(getString(R.string.invite_chain_friends) + " · ${snapshot.inviteeTotal}") {
            friendsSection(snapshot, this@InviteActivity)
        }
        // Local test funding is offered only to the test wallet on the own chain
        if (snapshot.deployment.chain == "20261005" && snapshot.mining == null &&
            InviteTestProfile.localFundingEnabled &&
            snapshot.address.equals("0x00000000000000000000000000000000000000a1", true)
        ) section(getString(R.string.invite_chain_test_stc)) {
            // This button still follows button()'s busy and pending lock.
            button(getString(R.string.invite_chain_test_fund)) { onTestFundClick() }
        }
    }

    /**
     * Submits registerWithInvite when registration is true, else bindInviter. The code is
     * prefilled only when the suggested link matches the current chain and mining mode, and the
     * chain is "" while no state is loaded.
     */
    internal fun bind(registration: Boolean) {
        val input = EditText(this).apply {
            hint = getString(R.string.bind_invite_code); setSingleLine(true)
            if (suggested != null &&
                suggested!!.matches(vm.state.value?.deployment?.chain ?: "", vm.mining)) {
                setText(suggested!!.code)
            }
        }
        val dialog = AlertDialog.Builder(this).setTitle(R.string.bind_invite_code)
            .setView(input).setMessage(R.string.invite_chain_bind_note)
            .setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.ok, null).create()
        // The positive click is replaced after show, so failed validation keeps the dialog open
        // instead of the default dismiss.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                // If the state has gone the click is ignored and the dialog stays open.
                val current = vm.state.value ?: return@setOnClickListener
                // A null result means the input is not a usable code for this chain and mining
                // scope, so the field shows an error.
                val code = InviteLink.bindingCode(
                    input.text.toString(), current.deployment.chain, current.mining != null
                )
                if (code == null) {
                    input.error = getString(R.string.invite_chain_binding_input)
                    return@setOnClickListener
                }
                dialog.dismiss()
                vm.submit(
                    if (registration) "registerWithInvite" else "bindInviter", emptyList(),
                    getString(R.string.bind_invite_code), code
                )
            }
        }
        dialog.show()
    }

    /**
     * A null editing map opens a create dialog; otherwise the dialog edits that code's map. The
     * code field is editable only when creating and customization is allowed.
     */
    internal fun edit(s: InviteSnapshot, editing: Map<String, Any>?) {
        val box = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL; setPadding(dp(24), 0, dp(24), 0)
        }
        val code = EditText(this).apply {
            hint = getString(R.string.invite_chain_custom_hint); setSingleLine(true)
            isEnabled = editing == null && s.canCustomize
            setText(editing?.let { field(it, "code") } ?: "")
        }
        val cashback = EditText(this).apply {
            hint = getString(R.string.invite_chain_rate_hint)
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            // The stored basis points are shown as a percent without the sign, e.g. "250" shows
            // "2.5"; new codes start at "0".
            setText(editing?.let { percent(field(it, "cashbackBps")).removeSuffix("%") } ?: "0")
        }
        val channel = EditText(this).apply {
            hint = getString(R.string.invite_chain_channel); setSingleLine(true)
            setText(editing?.let { field(it, "channel") } ?: "")
        }
        val active = CheckBox(this).apply {
            text = getString(R.string.invite_chain_enabled)
            // Checked unless the map's enabled is exactly false; the box is added to the dialog
            // only when editing.
            isChecked = editing?.get("enabled") != false
        }
        box.addView(code)
        box.addView(label(getString(R.string.invite_chain_rate_hint), 12f))
        box.addView(cashback)
        box.addView(channel)
        if (editing != null) box.addView(active)
        box.addView(label(getString(R.string.invite_chain_edit_note), 12f))
        val dialog = AlertDialog.Builder(this)
            .setTitle(if (editing == null) R.string.invite_chain_create else R.string.invite_chain_edit)
            .setView(box).setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.ok, null).create()
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                try {
                    // Percent to exact basis points: "2.5" gives 250, while "2.555" keeps a
                    // fraction and intValueExact throws.
                    val rate = BigDecimal(cashback.text.toString()).movePointRight(2).intValueExact()
                    // Every failure here, from parsing, a require or a nested field call, lands in
                    // the catch below, which marks the cashback field and keeps the dialog open.
                    require(rate in 0..s.maxCashback)
                    val name = channel.text.toString().trim()
                    // Channel length is counted in encoded bytes, not characters.
                    require(name.toByteArray().size <= s.maxChannel)
                    val value = code.text.toString().trim()
                    // Editing sends id, rate, name and enabled; a non-empty code creates a custom
                    // code whose byte length must lie in minCode..maxCode; an empty code sends
                    // only rate and name.
                    val action = when {
                        editing != null -> "updateInviteCode" to listOf(
                            field(editing, "id"), rate, name, active.isChecked
                        )
                        value.isNotEmpty() -> {
                            require(s.canCustomize && value.toByteArray().size in s.minCode..s.maxCode)
                            "createCustomInviteCode" to listOf(value, rate, name)
                        }
                        else -> "createInviteCode" to listOf(rate, name)
                    }
                    val statusText = if (editing == null) "" else
                        "\n" + getString(
                            if (active.isChecked) R.string.invite_chain_enabled else R.string.invite_chain_disabled
                        )
                    // Summary text passed to vm.submit, holding the title, the code, the rate as
                    // typed, the channel and, when editing, the enabled state.
                    val summary = getString(
                        if (editing == null) R.string.invite_chain_create else R.string.invite_chain_edit
                    ) + "\n$value\n${cashback.text}% · $name$statusText"
                    dialog.dismiss()
                    vm.submit(action.first, action.second, summary)
                } catch (e: Exception) {
                    cashback.error = getString(R.string.invite_chain_invalid)
                }
            }
        }
        dialog.show()
    }

    internal fun share(code: String, s: InviteSnapshot) {
        // The link carries the chain id and the URI-encoded code, plus a mining scope when the
        // snapshot has a mining page.
        val link = "aexwallet://invite?chainId=${s.deployment.chain}" +
            "&code=${Uri.encode(code)}" + if (s.mining != null) "&scope=mining-axon-v1" else ""
        val box = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL; gravity = Gravity.CENTER
            setPadding(dp(20), dp(20), dp(20), dp(20))
        }
        box.addView(ImageView(this).apply {
            // Renders a 600 px QR code with the launcher icon, shown at 220dp.
            setImageBitmap(ZxingUtils.createQRCode(link, 600, getDrawable(R.drawable.ic_hopp_launcher)!!.toBitmap()))
            layoutParams = LinearLayout.LayoutParams(dp(220), dp(220))
        })
        box.addView(label(code, 24f, true))
        // Copy puts only the code on the clipboard; share sends text built from both code and link
        // through a chooser.
        AlertDialog.Builder(this).setTitle(R.string.invite_chain_share).setView(box)
            .setNeutralButton(R.string.invite_chain_copy) { _, _ ->
                AppUtil.copyClipboard(code, getString(R.string.invite_code_has_copied))
            }.setPositiveButton(R.string.share) { _, _ ->
                startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_chain_share_text, code, link)), null))
            }.setNegativeButton(R.string.cancel, null).show()
    }
}
