/*
 * Screen for entering the address to send to: the user types, pastes, scans or picks an address,
 * and Next passes it to SendViewModel.next. chainId and contract come from the launch Intent and
 * are copied into the view model in initBinding. A pager below the input shows recent-trade and
 * address-book lists, and is rebuilt with a third wallet tab when the view model's status becomes
 * "1". An address picked in those lists arrives as the "send_address_selected" fragment result and
 * is submitted at once. Next stays disabled until AppUtil.checkAccount reports ready.
 */
package xyz.evvario.wallet.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import unnamed.QRUtil
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.ActivitySendBinding
import xyz.evvario.wallet.fragments.AddressBookListFragment
import xyz.evvario.wallet.fragments.AddressHistoryListFragment
import xyz.evvario.wallet.fragments.AddressWalletListFragment
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.click
import xyz.evvario.wallet.viewmodel.SendViewModel

/**
 * Input address
 */

@AndroidEntryPoint
class SendActivity : Hilt_SendActivity<ActivitySendBinding>() {

    /**
     * Read from the "chainId" extra; passed to the view model and to each address list fragment.
     */
    lateinit var chainId: String

    /**
     * Read from the "contract" extra; here it is only forwarded to the view model.
     */
    lateinit var contract: String

    /**
     * All three lists are created again on each initViewPager call, so a pager rebuild gets fresh
     * fragment instances.
     */
    lateinit var book: AddressBookListFragment
    lateinit var wallet: AddressWalletListFragment
    lateinit var history: AddressHistoryListFragment

    /**
     * Only set in initBinding, so getViewBinding and the UI steps fail if they run before it.
     */
    private lateinit var binding: ActivitySendBinding

    private val viewModel: SendViewModel by viewModels()

    override fun getViewBinding(): ActivitySendBinding {
        return binding
    }

    override fun getNavTitle(): String {
        return getString(R.string.send)
    }

    override fun initBinding() {
        binding = ActivitySendBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        // Both properties are lateinit, so this throws if the launch Intent never set the chainId
        // or contract extra.
        viewModel.chainId = chainId
        viewModel.contract = contract
    }

    override fun initUI() {
        super.initUI()
        // Disabled first, so Next can't be pressed before the account check below reports back.
        binding.next.isEnabled = false

        scope.launch {
            AppUtil.checkAccount {
                // One flag drives both securityReady and the button; for example, false keeps Next
                // disabled.
                viewModel.securityReady = it
                binding.next.isEnabled = it
            }
        }

        binding.etAddr.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val addrLength = s.toString().length
                // The clear button shows only while the field has text; length 0 sets GONE, so the
                // button takes no space.
                if (addrLength == 0) {
                    binding.clear.visibility = View.GONE
                } else {
                    binding.clear.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        //clear
        binding.clear.click {
            binding.etAddr.setText("")
        }

        //paste address
        binding.past.click {
            hiddenKeyboard()
            binding.etAddr.setText(AppUtil.getCopy())
            // Moves the cursor to the end of the pasted text.
            binding.etAddr.setSelection(binding.etAddr.text.toString().length)
        }

        // Continue with the entered address
        binding.next.click {
            viewModel.next(binding.etAddr.text.toString())
        }

        // A result bundle with no "address" string is ignored; otherwise the address fills the
        // field and goes straight to next without pressing Next.
        supportFragmentManager.setFragmentResultListener(
            "send_address_selected",
            this
        ) { _, bundle ->
            bundle.getString("address")?.let { address ->
                hiddenKeyboard()
                binding.etAddr.setText(address)
                viewModel.next(address)
            }
        }
        // Starts with the two-tab layout; status "1" later rebuilds it with three tabs.
        initViewPager("0")

        // Address Book
        binding.addressBook.setOnClickListener {
            // Index 1 is the address book in both the two-tab and the three-tab layout.
            binding.vp.currentItem = 1
        }

        binding.resolveName.setOnClickListener {
            viewModel.resolveName(binding.etAddr.text.toString())
        }

        // The dialog shows first above second, but only second goes into the field, and only when
        // the user confirms.
        viewModel.resolved.observe(this) { resolved ->
            AppUtil.showConfirm(
                getString(R.string.address_resolved_confirm),
                resolved.first + "\nEthereum\n" + resolved.second,
                getString(R.string.cancel), getString(R.string.okay)
            ) {
                if (it) {
                    binding.etAddr.setText(resolved.second)
                }
            }
        }


        // Status "1" rebuilds the pager with the additional My Wallet tab.
        viewModel.status.observe(this) {
            if (it == "1") {
                initViewPager(it)
            }
        }

        viewModel.refresh()

    }

    private fun hiddenKeyboard() {
        AppUtil.hideKeyboard()
        binding.etAddr.clearFocus()
    }

    private var addressTabs: TabLayoutMediator? = null
    private fun initViewPager(status: String) {
        history = AddressHistoryListFragment.newInstance(chainId)
        book = AddressBookListFragment.newInstance(chainId)
        wallet = AddressWalletListFragment.newInstance(chainId)
        // The old mediator is detached before a new one binds the same TabLayout and ViewPager2;
        // on the first call it is null.
        addressTabs?.detach()

        binding.run {
            // The count drives both the titles and the fragments: "1" gives 3 tabs (recent, book,
            // wallet), and any other status gives 2.
            val count = if (status == "1") { 3 } else { 2 }
            addressTabs = TabLayoutMediator(
                tabLayout, vp
            ) { tab, position ->
                tab.text = when (count) {
                    2 -> when (position) {
                        0 -> getString(R.string.recent_trade)
                        1 -> getString(R.string.book)
                        else -> getString(R.string.recent_trade)
                    }

                    else -> when (position) {
                        0 -> getString(R.string.recent_trade)
                        1 -> getString(R.string.book)
                        2 -> getString(R.string.my_wallet)
                        else -> getString(R.string.recent_trade)
                    }
                }
            }.apply {
                // The adapter is set before attach, because TabLayoutMediator needs an adapter to
                // attach.
                vp.adapter = object : FragmentStateAdapter(this@SendActivity) {
                    override fun createFragment(position: Int): Fragment {
                        // Uses the same position mapping as the titles; for example, with count 3,
                        // position 2 returns the wallet list.
                        return when (count) {
                            2 -> when (position) {
                                0 -> history
                                1 -> book
                                else -> history
                            }

                            else -> when (position) {
                                0 -> history
                                1 -> book
                                2 -> wallet
                                else -> history
                            }
                        }
                    }

                    override fun getItemCount(): Int {
                        return count
                    }
                }
                attach()
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 49374 with RESULT_OK is parsed; other results leave the field as it
        // is.
        if (requestCode == 49374 && resultCode == RESULT_OK) {
            // A parse exception is only printed, and a null result also leaves the field
            // unchanged.
            try {
                QRUtil.parseResult(requestCode, resultCode, data)?.let {
                    binding.etAddr.setText(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
